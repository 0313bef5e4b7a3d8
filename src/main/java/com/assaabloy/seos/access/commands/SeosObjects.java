/*
 * Names the SEOS objects a caller can fetch. Each pairs a tag with an optional selector and
 * carries, as a type parameter, the Java type its data maps to. Fixed constants cover the
 * predefined objects, keysetObject builds one from a key number, and dataObject builds one for a
 * caller's tag after rejecting the reserved proprietary range. Inside the package, tagDescriptor
 * turns an instance into the descriptor used in a request. With no selector this is a plain
 * tag-list entry; otherwise it is an extended header list entry carrying the selector.
 */
package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.domain.AccessListObject;
import com.assaabloy.seos.access.domain.AdfChangedFlag;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.assaabloy.seos.access.domain.DataObject;
import com.assaabloy.seos.access.domain.EndpointParameters;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.KeysetObject;
import com.assaabloy.seos.access.domain.LastAccessedDisabledAdf;
import com.assaabloy.seos.access.domain.MemoryQuota;
import com.assaabloy.seos.access.domain.Metadata;
import com.assaabloy.seos.access.domain.Otp;
import com.assaabloy.seos.access.domain.OtpCounter;
import com.assaabloy.seos.access.domain.OtpValue;
import com.assaabloy.seos.access.domain.SeosHotp;
import com.assaabloy.seos.access.domain.SeosTag;
import com.assaabloy.seos.access.internal.util.ArrayUtils;

/**
 * This class contains constants for fetching typed SEOS objects.
 */
public class SeosObjects<T>
{
    public static final SeosObjects<MemoryQuota> ADF_MEMORY_QUOTA = new SeosObjects<>(MemoryQuota.MEMORY_QUOTA_TAG);

    public static final SeosObjects<AccessListObject> GET_PERMISSIONS = new SeosObjects<>(AccessListObject.AccessType.GET.seosTag());

    public static final SeosObjects<AccessListObject> PUT_PERMISSIONS = new SeosObjects<>(AccessListObject.AccessType.PUT.seosTag());

    public static final SeosObjects<AuthenticationInfo> LAST_AUTHENTICATION_INFO = new SeosObjects<>(AuthenticationInfo.AUTHENTICATION_INFO_TAG);

    public static final SeosObjects<Metadata> METADATA = new SeosObjects<>(Metadata.METADATA_TAG);

    public static final SeosObjects<EndpointParameters> ENDPOINT_PARAMETERS = new SeosObjects<>(EndpointParameters.ENDPOINT_PARAM_TAG);

    public static final SeosObjects<LastAccessedDisabledAdf> LAST_ACCESSED_DISABLED_ADF = new SeosObjects<>(LastAccessedDisabledAdf.LAST_ACCESSED_DISABLED_ADF_TAG);
    /**
     * Both OTP constants share OTP_TAG and differ only by selector, so each is requested through
     * an extended header list rather than a plain tag list.
     */
    public static final SeosObjects<OtpValue> OTP_VALUE = new SeosObjects<>(Otp.OTP_TAG, Otp.NEXT_OTP_VALUE_SELECTOR);
    public static final SeosObjects<OtpCounter> OTP_COUNTER_VALUE = new SeosObjects<>(Otp.OTP_TAG, Otp.COUNTER_VALUE_SELECTOR);

    @Deprecated
    public static final SeosObjects<SeosHotp> SEOS_HOTP = new SeosObjects<>(SeosHotp.HOTP_TAG);

    public static final SeosObjects<AdfChangedFlag> ADF_CHANGED_FLAG = new SeosObjects<>(AdfChangedFlag.ADF_CHANGED_FLAG);

    private final SeosTag tag;
    /**
     * Null marks an object addressed by tag alone; tagDescriptor relies on that distinction.
     */
    private final byte[] selector;


    public static SeosObjects<KeysetObject> keysetObject(KeyNumber keyNumber)
    {
        return new SeosObjects<>(keyNumber.seosTag());
    }


    /**
     * A tag in the reserved range throws IllegalArgumentException before any instance is built;
     * other tags are addressed without a selector.
     */
    public static SeosObjects<DataObject> dataObject(SeosTag dataTag)
    {
        if (dataTag.isInSeosReservedRange()) {
            throw new IllegalArgumentException("Proprietary tag range (primitive DF30 - DF7F and constructed FF30 - FF7F) is reserved for internal use");
        }
        return new SeosObjects<>(dataTag);
    }


    /**
     * Applies the same reserved-range check, then keeps the selector so the object is fetched
     * through an extended header list.
     */
    public static SeosObjects<DataObject> dataObject(SeosTag dataTag, byte[] selector)
    {
        if (dataTag.isInSeosReservedRange()) {
            throw new IllegalArgumentException("Proprietary tag range (primitive DF30 - DF7F and constructed FF30 - FF7F) is reserved for internal use");
        }
        return new SeosObjects<>(dataTag, selector);
    }


    TagDescriptor tagDescriptor()
    {
        if (this.selector == null) {
            return TagDescriptor.taglistObject(tag);
        }
        else {
            return TagDescriptor.extendedHeaderList(tag, selector);
        }
    }


    /**
     * Passes a null selector, which makes tagDescriptor choose the plain tag-list form.
     */
    SeosObjects(SeosTag tag)
    {
        this(tag, null);
    }


    SeosObjects(SeosTag tag, byte[] selector)
    {
        this.tag = tag;
        this.selector = ArrayUtils.copy(selector);
    }
}
