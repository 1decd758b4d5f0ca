// Stand-in for the StartApp ad network's targeting preferences. The ad service is not rebuilt here.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
    public enum Gender { MALE }

    /**
     * Drops the age here; StartApp keeps it for ad targeting.
     */
    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
