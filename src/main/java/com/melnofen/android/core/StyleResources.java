/*
 * Fixed int identifiers for the core module's styles and themes, kept in the manner of a generated
 * R class. They cover Sherlock action bar, action mode, popup, spinner, progress and
 * text-appearance styles, the Sherlock themes, and the app's own dialog, theme and button styles.
 * Each field is initialized with a literal, so each is a compile-time constant that the compiler
 * copies into referencing classes and that can serve as a switch label. The values span 2131492865
 * to 2131492964 with only 2131492866 and 2131492867 absent, and declaration order does not follow
 * them.
 */
package com.melnofen.android.core;

/**
 * R.java for core styles.
 *
 */
public final class StyleResources
{
    /**
     * Widget holds 2131492865, the lowest value here. The next value used is 2131492868, for
     * Sherlock___Widget_ActionBar, which is declared further down.
     */
    public final static int Widget=2131492865;
    /**
     * The plain and Light action bars sit side by side: ActionBar 2131492869 and Solid 2131492870,
     * then Light_ActionBar 2131492871, Light Solid 2131492872 and Light Solid_Inverse 2131492873.
     */
    public final static int Widget_Sherlock_ActionBar=2131492869;
    public final static int Widget_Sherlock_ActionBar_Solid=2131492870;
    public final static int Widget_Sherlock_ActionBar_TabBar=2131492877;
    public final static int Widget_Sherlock_ActionBar_TabText=2131492880;
    /**
     * TabView at 2131492874 is declared after TabBar and TabText yet is numbered before them. The
     * Light tab styles fill 2131492875 to 2131492882 around them.
     */
    public final static int Widget_Sherlock_ActionBar_TabView=2131492874;
    /**
     * Each ActionButton style is followed by its Light form one value up: ActionButton 2131492883
     * and 2131492884, CloseMode 2131492885 and 2131492886, Overflow 2131492887 and 2131492888.
     */
    public final static int Widget_Sherlock_ActionButton=2131492883;
    public final static int Widget_Sherlock_ActionButton_CloseMode=2131492885;
    public final static int Widget_Sherlock_ActionButton_Overflow=2131492887;
    /**
     * The ActionMode styles run 2131492889 for Sherlock___Widget_ActionMode and 2131492890 for
     * this one, then 2131492891 and 2131492892 for the Light and Light Inverse forms.
     */
    public final static int Widget_Sherlock_ActionMode=2131492890;
    public final static int Sherlock___Widget_ActionBar=2131492868;
    public final static int Sherlock___Widget_ActionMode=2131492889;
    public final static int Sherlock___Widget_ActivityChooserView=2131492897;

    public final static int Widget_Sherlock_ActivityChooserView=2131492898;
    public final static int Widget_Sherlock_Button_Small=2131492900;
    public final static int Widget_Sherlock_Spinner_DropDown_ActionBar=2131492903;
    public final static int Widget_Sherlock_DropDownItem_Spinner=2131492909;
    public final static int Widget_Sherlock_PopupMenu=2131492895;
    public final static int Widget_Sherlock_ListPopupWindow=2131492893;
    public final static int Widget_Sherlock_Light_ActionBar=2131492871;
    public final static int Widget_Sherlock_Light_ActionBar_Solid=2131492872;
    public final static int Widget_Sherlock_Light_ActionBar_Solid_Inverse=2131492873;
    public final static int Widget_Sherlock_Light_ActionBar_TabBar=2131492878;
    public final static int Widget_Sherlock_Light_ActionBar_TabBar_Inverse=2131492879;
    public final static int Widget_Sherlock_Light_ActionBar_TabText=2131492881;
    public final static int Widget_Sherlock_Light_ActionBar_TabText_Inverse=2131492882;
    public final static int Widget_Sherlock_Light_ActionBar_TabView=2131492875;
    public final static int Widget_Sherlock_Light_ActionBar_TabView_Inverse=2131492876;
    public final static int Widget_Sherlock_Light_ActionButton=2131492884;
    public final static int Widget_Sherlock_Light_ActionButton_CloseMode=2131492886;
    public final static int Widget_Sherlock_Light_ActionButton_Overflow=2131492888;
    public final static int Widget_Sherlock_Light_ActionMode=2131492891;
    public final static int Widget_Sherlock_Light_ActionMode_Inverse=2131492892;
    public final static int Widget_Sherlock_Light_ActivityChooserView=2131492899;
    public final static int Widget_Sherlock_Light_Button_Small=2131492901;
    public final static int Widget_Sherlock_Light_Spinner_DropDown_ActionBar=2131492904;
    public final static int Widget_Sherlock_Light_DropDownItem_Spinner=2131492910;
    public final static int Widget_Sherlock_Light_PopupMenu=2131492896;
    public final static int Widget_Sherlock_Light_ListPopupWindow=2131492894;
    /**
     * The PopupWindow_ActionMode and ProgressBar styles from here take the consecutive values
     * 2131492911 to 2131492916 in declaration order.
     */
    public final static int Widget_Sherlock_PopupWindow_ActionMode=2131492911;
    public final static int Widget_Sherlock_Light_PopupWindow_ActionMode=2131492912;
    public final static int Widget_Sherlock_ProgressBar=2131492913;
    public final static int Widget_Sherlock_Light_ProgressBar=2131492914;
    public final static int Widget_Sherlock_ProgressBar_Horizontal=2131492915;
    public final static int Widget_Sherlock_Light_ProgressBar_Horizontal=2131492916;
    public final static int Sherlock___Widget_Holo_Spinner=2131492902;
    public final static int Sherlock___Widget_Holo_ListView=2131492905;
    public final static int Widget_Sherlock_ListView_DropDown=2131492906;
    public final static int Widget_Sherlock_Light_ListView_DropDown=2131492907;
    public final static int Sherlock___Widget_Holo_DropDownItem=2131492908;
    /**
     * The text appearances are scattered. SpinnerItem and DropDownItem at 2131492934 and
     * 2131492935 come before the Small entries at 2131492938 to 2131492940, while the ActionBar,
     * ActionMode and PopupMenu appearances below fill 2131492920 to 2131492933 in order.
     */
    public final static int TextAppearance_Sherlock_Widget_TextView_SpinnerItem=2131492934;
    public final static int TextAppearance_Sherlock_Widget_DropDownItem=2131492935;
    public final static int TextAppearance_Sherlock_Small=2131492939;
    public final static int TextAppearance_Sherlock_Light_Small=2131492940;
    public final static int Sherlock___TextAppearance_Small=2131492938;
    public final static int TextAppearance_Sherlock_Widget_ActionBar_Menu=2131492920;
    public final static int TextAppearance_Sherlock_Widget_ActionBar_Title=2131492921;
    public final static int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse=2131492922;
    public final static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle=2131492923;
    public final static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse=2131492924;
    public final static int TextAppearance_Sherlock_Widget_ActionMode_Title=2131492925;
    public final static int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse=2131492926;
    public final static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle=2131492927;
    public final static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse=2131492928;
    public final static int TextAppearance_Sherlock_Widget_PopupMenu=2131492929;
    public final static int TextAppearance_Sherlock_Widget_PopupMenu_Large=2131492930;
    public final static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large=2131492931;
    public final static int TextAppearance_Sherlock_Widget_PopupMenu_Small=2131492932;
    public final static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small=2131492933;
    public final static int TextAppearance_Sherlock_DialogWindowTitle=2131492936;
    public final static int TextAppearance_Sherlock_Light_DialogWindowTitle=2131492937;
    /**
     * The dialog window title styles take 2131492918 and 2131492919. This places them between
     * Widget_Sherlock_TextView_SpinnerItem at 2131492917 and the first text appearance at
     * 2131492920.
     */
    public final static int DialogWindowTitle_Sherlock=2131492918;
    public final static int DialogWindowTitle_Sherlock_Light=2131492919;
    /**
     * The ten Theme_Sherlock entries run consecutively from 2131492945 to 2131492954. They sit
     * directly above the four Sherlock___Theme entries, which hold 2131492941 to 2131492944.
     */
    public final static int Theme_Sherlock=2131492945;
    public final static int Theme_Sherlock_Light=2131492946;
    public final static int Theme_Sherlock_Light_DarkActionBar=2131492947;
    public final static int Theme_Sherlock_NoActionBar=2131492948;
    public final static int Theme_Sherlock_Light_NoActionBar=2131492949;
    public final static int Theme_Sherlock_ForceOverflow=2131492950;
    public final static int Theme_Sherlock_Light_ForceOverflow=2131492951;
    public final static int Theme_Sherlock_Light_DarkActionBar_ForceOverflow=2131492952;
    public final static int Theme_Sherlock_Dialog=2131492953;
    public final static int Theme_Sherlock_Light_Dialog=2131492954;
    public final static int Sherlock___Theme=2131492941;
    public final static int Sherlock___Theme_Light=2131492942;
    public final static int Sherlock___Theme_DarkActionBar=2131492943;
    public final static int Sherlock___Theme_Dialog=2131492944;
    public final static int Widget_Sherlock_TextView_SpinnerItem=2131492917;
    /**
     * The app's own styles start at 2131492964 here and mostly descend: NoTitleWithCustomAppButton
     * 2131492962 precedes its ForDialog form 2131492963, and the light temporary theme is
     * 2131492960. StandardModuleTheme 2131492957 and its dark form 2131492958 follow, and the two
     * button styles take 2131492955 and 2131492956, just above the last Sherlock theme.
     */
    public final static int BbAlertDialogWithCustomAppButton=2131492964;
    public final static int NoTitleWithCustomAppButton=2131492962;
    public final static int NoTitleWithCustomAppButtonForDialog=2131492963;
    public final static int TemporaryNoActionBar=2131492961;
    public final static int TemporaryNoActionBarLight=2131492960;
    public final static int SpringboardTheme=2131492959;
    public final static int StandardModuleTheme=2131492957;
    public final static int StandardModuleThemeDark=2131492958;
    public final static int BlackboardButton=2131492955;
    public final static int BlackboardImageButton=2131492956;
}
