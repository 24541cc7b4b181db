/*
 * Plain holder for one row of the country picker; every field is set and read through its
 * accessors with no checks.
 */
package com.dratelin.successpartner.models;

/**
 * A country of the country picker; checked marks the one matching the stored country code.
 */
public class Country {

    String id;
    String name;
    String code;
    String flag;
    /**
     * Defaults to false, so a row stays unchecked until setChecked(true) is called.
     */
    boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
