/*
 * Defines int constants whose names pair an area with an operation. The areas are windows, edit
 * controls, timers, drag, device queries, spelling, barcodes, NFC, web view, payment, map, GPS,
 * camera, media and notifications. Every value is distinct, so any int matches at most one name.
 * Values run from 0 to 168 with gaps, and the declaration order often differs from numeric order.
 * Before adding a code, check the whole class for a collision rather than only the neighbouring
 * lines.
 */
package com.jaltatra.mobile.amp.define;

/**
 * The class holds only static final ints, which are compile-time constants, so code that uses them
 * embeds the numbers directly. Changing a value therefore needs everything that uses it to be
 * rebuilt.
 */
public class ENU_Window_Action{
    /**
     * 0 is also Java's default for an unassigned int field, so such a field reads as
     * Act_Window_Sync.
     */
    public static final int Act_Window_Sync = 0; 
    public static final int Act_Creatw_Window = 1; 
    public static final int Act_Destroy_Window = 2; 
    public static final int Act_Get_Parent = 3;
    public static final int Act_Get_Top_Window = 4; 
    public static final int Act_Get_Window = 5;
    public static final int Act_Get_Window_Rect = 6;
    public static final int Act_Get_Desktop_Window = 7;
    public static final int Act_Get_Window_Text = 8;
    public static final int Act_Get_Window_Text_Length = 9; 
    public static final int Act_Is_Child = 10; 
    public static final int Act_Is_Window = 12;
    /**
     * No constant takes 11, 14, 18, 21 or 23 to 25, so the window codes are not contiguous.
     */
    public static final int Act_Is_Window_Visible = 13;
    public static final int Act_Move_Window = 15; 
    public static final int Act_Set_Parent = 16; 
    public static final int Act_Bring_Window_To_Top = 17; 
    public static final int Act_Set_Window_Text = 19;
    public static final int Act_Show_Window = 20;
    public static final int Act_Window_From_Point = 22;
    /**
     * These three are declared in descending order, 28, 27 and 26, and 29 to 31 are left
     * unassigned.
     */
    public static final int Act_Is_Window_Enabled = 28; 
    public static final int Act_Enable_Window = 27; 
    public static final int Act_Get_Client_Rect = 26;
    public static final int Act_Edit_Copy = 35;
    public static final int Act_Edit_Paste = 36;
    /**
     * 34 is declared between 36 and 37. Together with 32 and 33 further down, the edit codes fill
     * 32 to 37 without gaps.
     */
    public static final int Act_Replace_Selection = 34;
    public static final int Act_Edit_Cut = 37;
    public static final int Act_Set_Edit_BgColor = 38;
    public static final int Act_Set_Edit_FontName = 39;
    public static final int Act_Set_Edit_FontColor = 40;
    public static final int Act_Set_Edit_FontSize = 41;
    public static final int Act_Set_Edit_FontType = 42;
    public static final int Act_Set_Focus = 43; 
    public static final int Act_Set_KillFocus = 44;
    public static final int Act_Set_Edit_MaxLen = 45;
    public static final int Act_Set_Edit_ReadOnly = 46; 
    public static final int Act_Set_Edit_TextAlign = 47; 
    public static final int Act_Show_Edit_Button = 48; 
    public static final int Act_Set_Edit_ClearText = 49;
    
    /**
     * Edit-control codes are split across two ranges: 32 to 53, and 72 to 73 for the modify flag.
     */
    public static final int Act_Get_Edit_Selection = 50;
    public static final int Act_Get_Edit_Modify = 73;
    public static final int Act_Set_Edit_Selection = 33;
    public static final int Act_Set_Edit_Text = 32;
    public static final int Act_Set_Edit_Modify = 72;

    
    /**
     * 74 to 76 continue directly after the edit-modify pair at 72 and 73.
     */
    public static final int Act_Send_Mail = 74; 
    public static final int Act_Set_WebView_Url = 75; 
    public static final int Act_Screen_Orientation = 76; 
    
    /**
     * These are declared from 59 down to 51 and complete the run from 32 to 59.
     */
    public static final int Act_Kill_Timer = 59; 
    public static final int Act_Set_Timer = 58; 
    public static final int Act_Screen_To_Client = 57; 
    public static final int Act_Client_To_Screen = 56; 
    public static final int Act_Child_Window_From_Point = 55;
    public static final int Act_Bring_Window_To_Bottom = 54; 
    public static final int Act_Update_Edit_Style = 53;
    public static final int Act_Set_Edit_InputType = 52;
    public static final int Act_Set_Edit_PwdInput = 51;

    
    /**
     * 61 is skipped, so the drag codes are 62 to 65, and 66 and 67 are also unassigned.
     */
    public static final int Act_Message_Box = 60;
    public static final int Act_Init_Drag_Status = 62;
    public static final int Act_Get_Drag_Status = 63;
    public static final int Act_Set_Drag_Status = 64;
    public static final int Act_Set_Drag_Source = 65;

    public static final int Act_Register_Moving_Window = 70; 
    public static final int Act_Set_Cursor = 71; 
    /**
     * 138 is declared here, away from its numeric neighbours. It sits between the last NFC code,
     * 137, and the first web-view code, 139.
     */
    public static final int Act_Get_Screen_LogicSize = 138; 
    
    /**
     * 68 to 71 fill the gap between the drag codes and the edit-modify pair.
     */
    public static final int Act_Set_Desktop_Window = 68; 
    public static final int Act_Window_API_Debug = 69; 
    
    /**
     * 98 to 106 are device queries and settings. 107 to 114, below, are word and spelling
     * operations.
     */
    public static final int Act_Device_GetSysParam = 98; 
    public static final int Act_Device_GetStatusbarStatus = 99; 
    public static final int Act_Device_SetStatusbarStatus = 100; 
    public static final int Act_Device_GetIpAddress = 101; 
    public static final int Act_Device_GetMemoryInfo = 102; 
    public static final int Act_Device_GetOrientation = 103; 
    public static final int Act_Device_GetScreenPoints = 104; 
    public static final int Act_Device_GetNetConnectInfo = 105; 
    public static final int Act_Device_OpenMailCfgView = 106; 

    public static final int Act_Device_AvailableLanguage = 107; 
    public static final int Act_Device_CompletionForPartialWord = 108; 
    public static final int Act_Device_FirstMisSpelledWord = 109; 
    public static final int Act_Device_HasLearnedWord = 110; 
    public static final int Act_Device_GuessesWords = 111; 
    public static final int Act_Device_IgnoreWords = 112; 
    public static final int Act_Device_LearnWord = 113; 
    public static final int Act_Device_UnLearnWord = 114; 

    
    /**
     * 115 and 116 form the barcode pair, and 117 and 118 follow as single codes.
     */
    public static final int Act_BarCode_Get = 115; 
    public static final int Act_BarCode_Create = 116; 
    
    public static final int Act_Browse_Url = 117; 

    public static final int Act_Set_WndBackgroundColor = 118; 
    
    /**
     * The NFC codes run contiguously from 119 to 137, nineteen values.
     */
    public static final int Act_Nfc_Open = 119; 
    public static final int Act_Nfc_Close = 120; 
    public static final int Act_Nfc_SetTimeOut = 121; 
    public static final int Act_Nfc_GetTimeOut = 122; 
    public static final int Act_Nfc_GetSize = 123; 
    public static final int Act_Nfc_GetBlockSize = 124; 
    public static final int Act_Nfc_GetMaxBlockCount = 125; 
    public static final int Act_Nfc_GetMaxSelectorCount = 126; 
    public static final int Act_Nfc_GetTagId = 127; 
    public static final int Act_Nfc_GetNdefRecordCount = 128; 
    public static final int Act_Nfc_GetNdefRecord = 129; 
    public static final int Act_Nfc_AddRecord = 130; 
    public static final int Act_Nfc_WriteRecords = 131; 
    public static final int Act_Nfc_SetKey = 132; 
    public static final int Act_Nfc_StartBlockOperate = 133; 
    public static final int Act_Nfc_StopBlockOperate = 134; 
    public static final int Act_Nfc_ReadBlock = 135; 
    public static final int Act_Nfc_WriteBlock = 136; 
    public static final int Act_Nfc_GetLastError = 137; 
    
    /**
     * Web-view codes are 139 to 150, then 153 and 154 after the two payment codes at 151 and 152.
     */
    public static final int Act_WebView_Create = 139;
    public static final int Act_WebView_StartLoading =140;
    public static final int Act_WebView_StopLoading =141;
    public static final int Act_WebView_Reload =142;
    public static final int Act_WebView_GoBack =143;
    public static final int Act_WebView_GoForward =144;
    public static final int Act_WebView_CanGoBack =145;
    public static final int Act_WebView_CanGoForward =146;
    public static final int Act_WebView_RunJavaScript =147;
    public static final int Act_WebView_LoadFile =148;
    public static final int Act_WebView_LoadHtmlString =149;
    public static final int Act_WebView_GetLastError =150;
    
    public static final int Act_Payment_Init = 151;
    public static final int Act_Payment_Submit = 152;
    public static final int Act_WebView_Close = 153;
    public static final int Act_WebView_Update = 154;
    
    /**
     * 155 to 167 continue without gaps up to Act_End.
     */
    public static final int Act_Set_Hint_Text = 155;
    public static final int Act_Set_ClipText = 156;
    public static final int Act_Air_Print = 157;
    public static final int Act_GetKeyState = 158;
    public static final int Act_PB_Run = 159;
    public static final int Act_GenerateGUID = 160;
    public static final int Act_MessageBeep = 161;
    public static final int Act_Invoke_Java = 162;

    public static final int Act_CreateImageWithOptions = 163;
    public static final int Act_CallCordovaPluginMethod = 164;
    public static final int Act_Lock_PBWorkerThread = 165;
    public static final int Act_Set_EDIT_KeyBoard_TYPE = 166;
    public static final int Act_AWS_Package_Download = 167;
    /**
     * 168 is one above the highest other code, 167, and every constant in the class is below it. A
     * new code taking 168 or more would fall outside that bound unless this value is raised too.
     */
    public static final int Act_End = 168;
    
    /**
     * The map codes 78 to 87 are declared after Act_End but are numerically below it, in the gap
     * after 77.
     */
    public static final int Act_MapView_Open = 78;
    public static final int Act_MapView_Close = 79;
    public static final int Act_MapView_Update = 80;
    public static final int Act_MapView_AddAnnotation = 81;
    public static final int Act_MapView_RemoveAnnotation = 82;
    public static final int Act_MapView_RemoveAllAnnotation = 83;
    public static final int Act_MapView_SelectAnnotation = 84;
    public static final int Act_MapView_CoordinateToAddress = 85;
    public static final int Act_MapView_AddressToCoordinate = 86;
    public static final int Act_MapView_GetLastError = 87;
    
    /**
     * 77 links 76 to the map range starting at 78.
     */
    public static final int Act_Keyboard_Visible = 77; 
    
    /**
     * GPS takes 88 to 92 and the camera takes 93.
     */
    public static final int Act_Gps_GetLastError = 88;
    public static final int Act_Gps_IsLocationEnabled = 89;
    public static final int Act_Gps_StartLocaton = 90;
    public static final int Act_Gps_StopLocation = 91;
    public static final int Act_Gps_GetCurLocation =92;      
    public static final int Act_Camera_Takefile = 93; 

    public static final int Act_GetImage_Albums = 94;
    public static final int Act_Media_Play = 95;

    /**
     * 94 to 97 close the gap up to the device range, which starts at 98.
     */
    public static final int Act_Notification_Add = 96;
    public static final int Act_Notification_Remove = 97;
}
