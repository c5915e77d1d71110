/*
 * Plain data holder for version, file size, remark, download URL and a constraint flag.
 */
package com.milavia.panno.model;

public class AppVersion {

    public String fileSize;
    public String remark;
    public String version;
    public boolean constraint;
    public String url;

}
