package br.com.lorvidor.lorvidor;

/**
 * Attribute ids. The int[] arrays in R$styleable hold these same values, so both sides must agree:
 * cameraZoom here, 2130771975, is MapAttrs[5] there, and adSize, 2130771968, is AdsAttrs[0].
 */
public final class R$attr
{
    public static int adSize = 2130771968;
    public static int adUnitId = 2130771969;
    public static int addHeight = 2130771990;
    public static int cameraBearing = 2130771971;
    public static int cameraTargetLat = 2130771972;
    public static int cameraTargetLng = 2130771973;
    public static int cameraTilt = 2130771974;
    public static int cameraZoom = 2130771975;
    public static int childHeight = 2130771989;
    public static int defaultValue = 2130771986;
    public static int endRange = 2130771985;
    public static int mapType = 2130771970;
    public static int maxValue = 2130771987;
    public static int noChildColor = 2130771991;
    public static int startRange = 2130771984;
    public static int uiCompass = 2130771976;
    public static int uiRotateGestures = 2130771977;
    public static int uiScrollGestures = 2130771978;
    public static int uiTiltGestures = 2130771979;
    public static int uiZoomControls = 2130771980;
    public static int uiZoomGestures = 2130771981;
    public static int useViewLifecycle = 2130771982;
    public static int withChildColor = 2130771992;
    public static int wrap = 2130771988;
    public static int zOrderOnTop = 2130771983;
}
