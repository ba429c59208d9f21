/*
 * Plain data holder filled field by field, as MainActivity does from each object in the promotion
 * JSON. Every field is public, and any field left unset stays null.
 */
package com.peltatec.appuilib.model;

/**
 * A promoted app. iconName and bigImageName name bundled drawables; the URLs are used only when
 * no drawable of that name exists.
 */
public class AppInfo
{
    public String packageName;
    public String name;
    public String description;
    public String iconName;
    public String iconKey;
    public String iconUrl;
    public String bigImageName;
    public String bigImageUrl;
}
