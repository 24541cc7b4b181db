/*
 * Parses JSON strings with Moshi into a single object, a list, or a Wrapper of a given class. Each
 * method builds a fresh Moshi instance and adapter per call, and rethrows any IOException from
 * parsing, such as malformed JSON, wrapped in an unchecked RuntimeException.
 */
package com.dratelin.successpartner.util;

import com.dratelin.successpartner.models.PartnerDetails.Wrapper;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class MoshiUtils {

    /**
     * typeArguments become the list's element type: fromJsonList(json, String.class) reads
     * ["a","b"] into a two-element List<String>.
     */
    public static <T> List<T> fromJsonList(String json, Type... typeArguments) {
        ParameterizedType type = Types.newParameterizedType(List.class, typeArguments);
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<List<T>> adapter = moshi.adapter(type);
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<T> adapter = moshi.adapter(type);
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> Wrapper<T> fromJsonWrapper(String json, Class<T> param) {
        // Builds the Wrapper<param> type so Moshi can resolve the wrapper's generic fields against
        // param.
        ParameterizedType type = Types.newParameterizedType(Wrapper.class, param);
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<Wrapper<T>> adapter = moshi.adapter(type);
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


}
