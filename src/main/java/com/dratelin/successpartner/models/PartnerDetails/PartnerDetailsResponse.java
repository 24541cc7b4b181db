/*
 * Describes a partner with its names, descriptions, contact lists, branches, products and flags,
 * filled by Moshi from the @Json keys and passed around as a Parcelable. writeToParcel sets the
 * layout of the Parcel, and readFromParcel and the Parcel constructor must read the 22 fields back
 * in that same order with matching read calls; one field written but not read would shift every
 * later value. The lists go through three different Parcel methods, which decides how each comes
 * back: typed lists and string lists keep null as null, while the generic lists come back as empty
 * lists.
 */
package com.dratelin.successpartner.models.PartnerDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelin.successpartner.models.PartnerBranches;
import com.dratelin.successpartner.models.PartnerProduct;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class PartnerDetailsResponse implements Parcelable {

    @Json(name = "website")
    private String website;

    @Json(name = "product")
    private List<PartnerProduct> productList;

    @Json(name = "header_title")
    private String headerTitle;

    @Json(name = "name_ara")
    private String nameAra;

    @Json(name = "logo_url")
    private String logoUrl;

    @Json(name = "description_en")
    private String descriptionEn;

    /**
     * Untyped entries: whatever Moshi decodes for each element is kept as is, and since they are
     * parceled with writeList each must be a value Parcel's generic writer accepts, such as a
     * string, number, list or map.
     */
    @Json(name = "partner_phones")
    private List<Object> partnerPhones;

    @Json(name = "phones")
    private List<Object> phones;

    /**
     * A plain int with no range checked here; it is 0 when the JSON omits store_type.
     */
    @Json(name = "store_type")
    private int storeType;

    @Json(name = "branches")
    private List<PartnerBranches> branches;

    @Json(name = "vouchers")
    private List<Object> vouchers;

    @Json(name = "cover_img_url")
    private String coverImgUrl;

    @Json(name = "usage_instructions")
    private String usageInstructions;

    @Json(name = "emails")
    private List<String> emails;

    @Json(name = "country_code")
    private String countryCode;

    @Json(name = "name_eng")
    private String nameEng;

    @Json(name = "vendor_reference")
    private String vendorReference;

    @Json(name = "vendor")
    private String vendor;

    @Json(name = "id")
    private String id;

    @Json(name = "partner_emails")
    private List<String> partnerEmails;

    /**
     * Stored as a boolean but parceled as one byte, 1 for true and 0 for false; see the writeByte
     * and readByte calls.
     */
    @Json(name = "support_cpay")
    private boolean supportCpay;

    @Json(name = "description_ar")
    private String descriptionAr;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setProductList(List<PartnerProduct> productList) {
        this.productList = productList;
    }

    /**
     * Returns the field as stored, so it may be null when the JSON had no product key.
     */
    public List<PartnerProduct> getProductList() {
        return productList;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setNameAra(String nameAra) {
        this.nameAra = nameAra;
    }

    public String getNameAra() {
        return nameAra;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setPartnerPhones(List<Object> partnerPhones) {
        this.partnerPhones = partnerPhones;
    }

    public List<Object> getPartnerPhones() {
        return partnerPhones;
    }

    public void setPhones(List<Object> phones) {
        this.phones = phones;
    }

    public List<Object> getPhones() {
        return phones;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setBranches(List<PartnerBranches> branches) {
        this.branches = branches;
    }

    public List<PartnerBranches> getBranches() {
        return branches;
    }

    public void setVouchers(List<Object> vouchers) {
        this.vouchers = vouchers;
    }

    public List<Object> getVouchers() {
        return vouchers;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setUsageInstructions(String usageInstructions) {
        this.usageInstructions = usageInstructions;
    }

    public String getUsageInstructions() {
        return usageInstructions;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getNameEng() {
        return nameEng;
    }

    public void setVendorReference(String vendorReference) {
        this.vendorReference = vendorReference;
    }

    public String getVendorReference() {
        return vendorReference;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPartnerEmails(List<String> partnerEmails) {
        this.partnerEmails = partnerEmails;
    }

    public List<String> getPartnerEmails() {
        return partnerEmails;
    }

    public void setSupportCpay(boolean supportCpay) {
        this.supportCpay = supportCpay;
    }

    public boolean isSupportCpay() {
        return supportCpay;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.website);
        // Products use the typed form, writing a count and each PartnerProduct's own fields
        // without class names; createTypedArrayList with PartnerProduct.CREATOR reads them back.
        dest.writeTypedList(this.productList);
        dest.writeString(this.headerTitle);
        dest.writeString(this.nameAra);
        dest.writeString(this.logoUrl);
        dest.writeString(this.descriptionEn);
        // The generic writeList tags every element with its type, so the read side can rebuild the
        // elements without a typed creator.
        dest.writeList(this.partnerPhones);
        dest.writeList(this.phones);
        dest.writeInt(this.storeType);
        // Branches go through the generic writeList and are read back into a new list with
        // PartnerBranches' class loader so Parcel can resolve their class.
        dest.writeList(this.branches);
        dest.writeList(this.vouchers);
        dest.writeString(this.coverImgUrl);
        dest.writeString(this.usageInstructions);
        // writeStringList pairs with createStringArrayList; a null list is written as a -1 count
        // and reads back as null.
        dest.writeStringList(this.emails);
        dest.writeString(this.countryCode);
        dest.writeString(this.nameEng);
        dest.writeString(this.vendorReference);
        dest.writeString(this.vendor);
        dest.writeString(this.id);
        dest.writeStringList(this.partnerEmails);
        // The flag is encoded as a byte; the matching read at the same position treats any nonzero
        // byte as true.
        dest.writeByte(this.supportCpay ? (byte) 1 : (byte) 0);
        dest.writeString(this.descriptionAr);
    }

    /**
     * Same sequence as the Parcel constructor; it refills this instance in place, so both methods
     * must change together whenever writeToParcel does.
     */
    public void readFromParcel(Parcel source) {
        this.website = source.readString();
        this.productList = source.createTypedArrayList(PartnerProduct.CREATOR);
        this.headerTitle = source.readString();
        this.nameAra = source.readString();
        this.logoUrl = source.readString();
        this.descriptionEn = source.readString();
        // Each generic list gets a fresh ArrayList because readList appends into the list it is
        // given; a null list, written as a -1 count, therefore reads back as an empty list rather
        // than null.
        this.partnerPhones = new ArrayList<Object>();
        source.readList(this.partnerPhones, Object.class.getClassLoader());
        this.phones = new ArrayList<Object>();
        source.readList(this.phones, Object.class.getClassLoader());
        this.storeType = source.readInt();
        this.branches = new ArrayList<PartnerBranches>();
        source.readList(this.branches, PartnerBranches.class.getClassLoader());
        this.vouchers = new ArrayList<Object>();
        source.readList(this.vouchers, Object.class.getClassLoader());
        this.coverImgUrl = source.readString();
        this.usageInstructions = source.readString();
        this.emails = source.createStringArrayList();
        this.countryCode = source.readString();
        this.nameEng = source.readString();
        this.vendorReference = source.readString();
        this.vendor = source.readString();
        this.id = source.readString();
        this.partnerEmails = source.createStringArrayList();
        this.supportCpay = source.readByte() != 0;
        this.descriptionAr = source.readString();
    }

    /**
     * Leaves every field null, 0 or false until setters or a JSON decoder fill them.
     */
    public PartnerDetailsResponse() {
    }

    /**
     * Called by CREATOR; each read mirrors the write call at the same position, e.g. the int read
     * after phones is storeType because writeToParcel writes storeType right after phones.
     */
    protected PartnerDetailsResponse(Parcel in) {
        this.website = in.readString();
        this.productList = in.createTypedArrayList(PartnerProduct.CREATOR);
        this.headerTitle = in.readString();
        this.nameAra = in.readString();
        this.logoUrl = in.readString();
        this.descriptionEn = in.readString();
        this.partnerPhones = new ArrayList<Object>();
        in.readList(this.partnerPhones, Object.class.getClassLoader());
        this.phones = new ArrayList<Object>();
        in.readList(this.phones, Object.class.getClassLoader());
        this.storeType = in.readInt();
        this.branches = new ArrayList<PartnerBranches>();
        in.readList(this.branches, PartnerBranches.class.getClassLoader());
        this.vouchers = new ArrayList<Object>();
        in.readList(this.vouchers, Object.class.getClassLoader());
        this.coverImgUrl = in.readString();
        this.usageInstructions = in.readString();
        this.emails = in.createStringArrayList();
        this.countryCode = in.readString();
        this.nameEng = in.readString();
        this.vendorReference = in.readString();
        this.vendor = in.readString();
        this.id = in.readString();
        this.partnerEmails = in.createStringArrayList();
        this.supportCpay = in.readByte() != 0;
        this.descriptionAr = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and to allocate arrays of
     * them.
     */
    public static final Creator<PartnerDetailsResponse> CREATOR = new Creator<PartnerDetailsResponse>() {
        @Override
        public PartnerDetailsResponse createFromParcel(Parcel source) {
            return new PartnerDetailsResponse(source);
        }

        @Override
        public PartnerDetailsResponse[] newArray(int size) {
            return new PartnerDetailsResponse[size];
        }
    };
}
