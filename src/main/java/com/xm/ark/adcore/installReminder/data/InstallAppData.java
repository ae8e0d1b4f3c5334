/*
 * Holds one app install record (its install state, four ad attributes, file path and package name)
 * as a Lombok data bean with generated accessors, and overrides toString to join all seven fields
 * in a fixed order with decoded text between them.
 */
package com.xm.ark.adcore.installReminder.data;

import com.obraren.step_obraren.StringDecoder;

import lombok.Data;

@Data
public class InstallAppData {

    private String installState;
    private String adType;
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String filePath;
    private String packageName;

    @Override
    public String toString() {
        // Fields are read through the generated getters, and string concatenation renders any null
        // field as "null" instead of throwing.
        return StringDecoder.decode("") + this.getInstallState() + StringDecoder.decode("") + this.getAdType() + StringDecoder.decode("") + this.getAdPlacement() + StringDecoder.decode("") + this.getAdResourceId() + StringDecoder.decode("") + this.getAdSource() + StringDecoder.decode("") + this.getFilePath() + StringDecoder.decode("") + this.getPackageName() + StringDecoder.decode("");
    }

}
