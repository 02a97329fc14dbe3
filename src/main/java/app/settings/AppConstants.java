/*
 * Holds the user-facing Chinese text for the settings screens. This covers the privacy notice with
 * its agree and refuse buttons, and paired on/off labels with matching confirmation messages for
 * the launcher service, the ripple effect and swipe-right restart. It also covers an uninstall
 * warning and three size choices. Package and activity names and two device brand strings sit
 * alongside the text. Every field is public static and not final, so any code can reassign one at
 * runtime and every later reader sees the new value.
 */
package app.settings;

/**
 * 常量
 *
 */
public class AppConstants {

    /**
     * 隐私保护标题
     */
    public static String privacyGuideTitle = "《隐私保护指引》";
    /**
     * 隐私保护按钮文言：同意
     */
    public static String agreeLabel = "同意";
    /**
     * 隐私保护按钮文言：拒绝
     */
    public static String refuseLabel = "拒绝";
    /**
     * 隐私保护内容
     */
    public static String privacyPolicy =
            "软件服务及隐私条款\n"
                    + "欢迎您使用软件及服务，以下内容请仔细阅读。\n"
                    + "1、保护用户个人信息是一项基本原则，我们将会采取合理的措施保护用户的个人信息。"
                    + "除法律法规规定的情形外，未经用户许可我们不会向第三方公开、透漏个人信息。"
                    + "如果您选择同意使用APP软件，"
                    + " 即表示您认可并接受APP服务条款及其可能随时更新的内容。\n"
                    + "\n"
                    + "2、我们将会使用您的以下功能：WIFI网络、蜂窝通信网络、SD卡、设备存储、设备基本信息、通话权限，"
                    + "如果您禁止APP使用以上相关服务和功能，您将自行承担不能获得或享用APP相应服务的后果。\n"
                    + "\n"
                    + "3、为了提供更好的客户服务，基于技术必要性收集一些有关设备级别事件（例如崩溃）的信息，但这些信息并不能够让我们识别您的"
                    + " 身份。为了能够让APP定位服务更精确，可能会收集并处理有关您实际所在位置信息（例如移动设备发送的GPS信号），WI-FI接入点和"
                    + " 基站位置信息。我们将对上述信息实施技术保护措施，以最大程度保护这些信息不被第三方非法获得，同时，您可以自行选择拒绝我们基于技术必要性"
                    + " 收集的这些信息，并自行承担不能获得或享用APP相应服务的后果。\n"
                    + "\n"
                    + "4、在您使用我们的产品或服务的过程中，我们可能：需要您提供个人信息，如姓名、电子邮件地址、电话号码、联系地址等以及注册或申请服务时需要"
                    + " 的其它类似个人信息；您对我们的产品和服务使用即表明您同意我们对这些信息的收集和合理使用。您可以自行选择拒绝、放弃使用相关产品或服务。\n"
                    + "\n"
                    + "5、由于您的自身行为或不可抗力等情形，导致上述可能涉及您隐私或您认为是私人信息的内容发生被泄露、批漏，或被第三方获取、使用、转让等情形的，"
                    + "均由您自行承担不利后果，我们对此不承担任何责任。\n"
                    + "\n"
                    + "6、我们拥有对上述条款的最终解释权。";
    /**
     * 包名
     */
    public static String appPackageName = "com.evvitec.launcherforwearosv2";
    /**
     * 手表app包名
     */
    public static String wearAppPackage = "com.google.android.wearable.app";
    /**
     * 小米
     */
    public static String xiaomiBrand = "Xiaomi";
    /**
     * oppo
     */
    public static String oppoBrand = "Oppo";
    /**
     * 腕上启动器说明的标题
     */
    public static String watchGuideLink = "《腕上启动器说明》。";
    /**
     * 开启启动器服务的文言
     */
    public static String startServiceLabel = "开启启动器服务";
    /**
     * 关闭启动器服务的文言
     */
    public static String stopServiceLabel = "关闭启动器服务";
    /**
     * 启动器已启动提示
     */
    public static String serviceStartedMessage = "启动器已启动";
    /**
     * 启动器已关闭提示
     */
    public static String serviceStoppedMessage = "启动器已关闭";
    /**
     * 卸载注意事项
     */
    public static String uninstallWarning = "卸载启动后，将删除启动器设置项的相关数据。";
    /**
     * 确定停用并卸载的文言
     */
    public static String confirmUninstallLabel = "确定停用并卸载";
    /**
     * 已阅读并同意的文言
     */
    public static String readAndAgreeLabel = "已阅读并同意";
    /**
     * homeActivity
     */
    public static String homeActivityName = "com.google.android.clockwork.home2.activity.HomeActivity2";
    /**
     * 大小选项
     */
    public static String sizeSmall = "较小";
    /**
     * The middle of the three size labels, placed between sizeSmall and sizeLarge, so the set
     * reads as smaller, medium and larger.
     */
    public static String sizeMedium = "适中";
    /**
     * The largest of the three size labels, and only text is held here, with no numeric size
     * attached to any of the three.
     */
    public static String sizeLarge = "较大";
    /**
     * 关闭水波纹特效
     */
    public static String disableRippleLabel = "关闭水波纹";
    /**
     * 开启水波纹特效
     */
    public static String enableRippleLabel = "开启水波纹";
    /**
     * 开启水波纹提示
     */
    public static String rippleEnabledMessage = "水波纹已开启";
    /**
     * 关闭水波纹提示
     */
    public static String rippleDisabledMessage = "水波纹已关闭";
    /**
     * 打开右滑自动重启文言
     */
    public static String enableSwipeRestartLabel = "打开右滑自动重启";
    /**
     * 关闭右滑自动重启文言
     */
    public static String disableSwipeRestartLabel = "关闭右滑自动重启";
    /**
     * 右滑自动重启文言启动提示
     */
    public static String swipeRestartEnabledMessage = "右滑自动重启已启动";
    /**
     * 右滑自动重启文言关闭提示
     */
    public static String swipeRestartDisabledMessage = "右滑自动重启已关闭";
}
