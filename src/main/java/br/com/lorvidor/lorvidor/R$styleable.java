package br.com.lorvidor.lorvidor;

/**
 * Each int[] lists R$attr ids in ascending order, and each Group_name field is that attribute's
 * index in its array, as read from the TypedArray returned by obtainStyledAttributes.
 */
public final class R$styleable
{
    public static final int[] AdsAttrs = { 2130771968, 2130771969 };
    public static int AdsAttrs_adSize;
    public static int AdsAttrs_adUnitId;
    /**
     * Indices follow this array, not field order: mapType is 0 because its id, 2130771970, is
     * lowest, and MapAttrs_cameraZoom is 5, matching MapAttrs[5] = 2130771975 = R$attr.cameraZoom.
     */
    public static final int[] MapAttrs = { 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983 };
    public static int MapAttrs_cameraBearing;
    public static int MapAttrs_cameraTargetLat;
    public static int MapAttrs_cameraTargetLng;
    public static int MapAttrs_cameraTilt;
    public static int MapAttrs_cameraZoom;
    public static int MapAttrs_mapType;
    public static int MapAttrs_uiCompass;
    public static int MapAttrs_uiRotateGestures;
    public static int MapAttrs_uiScrollGestures;
    public static int MapAttrs_uiTiltGestures;
    public static int MapAttrs_uiZoomControls;
    public static int MapAttrs_uiZoomGestures;
    public static int MapAttrs_useViewLifecycle;
    public static int MapAttrs_zOrderOnTop;
    /**
     * childHeight is index 0 though addHeight sorts first by name, because its id, 2130771989, is
     * lower.
     */
    public static final int[] WpsNoScrollListView = { 2130771989, 2130771990, 2130771991, 2130771992 };
    public static int WpsNoScrollListView_addHeight;
    public static int WpsNoScrollListView_childHeight;
    public static int WpsNoScrollListView_noChildColor;
    public static int WpsNoScrollListView_withChildColor;
    public static final int[] numberpicker = { 2130771984, 2130771985, 2130771986, 2130771987, 2130771988 };
    public static int numberpicker_defaultValue;
    public static int numberpicker_endRange;
    public static int numberpicker_maxValue;
    public static int numberpicker_startRange;
    public static int numberpicker_wrap;
    
    static {
        // The index fields are declared without values and filled here; Java runs this block when
        // the class is initialized, before any other class can read them, so no caller sees the
        // default 0 in place of a real index.
        R$styleable.AdsAttrs_adSize = 0;
        R$styleable.AdsAttrs_adUnitId = 1;
        R$styleable.MapAttrs_mapType = 0;
        R$styleable.MapAttrs_cameraBearing = 1;
        R$styleable.MapAttrs_cameraTargetLat = 2;
        R$styleable.MapAttrs_cameraTargetLng = 3;
        R$styleable.MapAttrs_cameraTilt = 4;
        R$styleable.MapAttrs_cameraZoom = 5;
        R$styleable.MapAttrs_uiCompass = 6;
        R$styleable.MapAttrs_uiRotateGestures = 7;
        R$styleable.MapAttrs_uiScrollGestures = 8;
        R$styleable.MapAttrs_uiTiltGestures = 9;
        R$styleable.MapAttrs_uiZoomControls = 10;
        R$styleable.MapAttrs_uiZoomGestures = 11;
        R$styleable.MapAttrs_useViewLifecycle = 12;
        R$styleable.MapAttrs_zOrderOnTop = 13;
        R$styleable.WpsNoScrollListView_childHeight = 0;
        R$styleable.WpsNoScrollListView_addHeight = 1;
        R$styleable.WpsNoScrollListView_noChildColor = 2;
        R$styleable.WpsNoScrollListView_withChildColor = 3;
        R$styleable.numberpicker_startRange = 0;
        R$styleable.numberpicker_endRange = 1;
        R$styleable.numberpicker_defaultValue = 2;
        R$styleable.numberpicker_maxValue = 3;
        R$styleable.numberpicker_wrap = 4;
    }
    
    public R$styleable() {
        super();
    }
}
