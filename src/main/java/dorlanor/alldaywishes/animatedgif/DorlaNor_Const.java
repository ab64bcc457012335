/*
 * Holds app-wide mutable static settings: the flag MainActivity checks before loading ads, contact
 * and policy strings, and the ad SDK app id.
 */
package dorlanor.alldaywishes.animatedgif;

public class DorlaNor_Const {

    public static boolean isActive_Flag = true;

    public static String EMAIL_ADD = "contact@mail.example";
    public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=Sample%20Developer&hl=en";
    public static String PRIVACY_POLICY = "https://apps.example/home";
    public static String ADS_BY = "<a href='https://apps.example/home'>Ads by Sample Developer</a>";

    public static String STARTAPP_AD_ID = "YOUR_STARTAPP_APP_ID";

}
