package com.google.android.gms.appindexing;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int circleCrop=2130968687;
    public static final int imageAspectRatio=2130968821;
    public static final int imageAspectRatioAdjust=2130968822;
  }

  public static final class color {
    private color() {}

    public static final int common_action_bar_splitter=2131099728;
    public static final int common_signin_btn_dark_text_default=2131099729;
    public static final int common_signin_btn_dark_text_disabled=2131099730;
    public static final int common_signin_btn_dark_text_focused=2131099731;
    public static final int common_signin_btn_dark_text_pressed=2131099732;
    public static final int common_signin_btn_default_background=2131099733;
    public static final int common_signin_btn_light_text_default=2131099734;
    public static final int common_signin_btn_light_text_disabled=2131099735;
    public static final int common_signin_btn_light_text_focused=2131099736;
    public static final int common_signin_btn_light_text_pressed=2131099737;
    public static final int common_signin_btn_text_dark=2131099738;
    public static final int common_signin_btn_text_light=2131099739;
  }

  public static final class drawable {
    private drawable() {}

    public static final int common_full_open_on_phone=2131230826;
    public static final int common_ic_googleplayservices=2131230827;
  }

  public static final class id {
    private id() {}

    public static final int adjust_height=2131296326;
    public static final int adjust_width=2131296327;
    public static final int none=2131297010;
    public static final int normal=2131297011;
    public static final int wrap_content=2131297488;
  }

  public static final class integer {
    private integer() {}

    public static final int google_play_services_version=2131361800;
  }

  public static final class string {
    private string() {}

    public static final int auth_google_play_services_client_facebook_display_name=2131689526;
    public static final int auth_google_play_services_client_google_display_name=2131689527;
    public static final int common_android_wear_notification_needs_update_text=2131689538;
    public static final int common_android_wear_update_text=2131689539;
    public static final int common_android_wear_update_title=2131689540;
    public static final int common_google_play_services_api_unavailable_text=2131689541;
    public static final int common_google_play_services_enable_button=2131689542;
    public static final int common_google_play_services_enable_text=2131689543;
    public static final int common_google_play_services_enable_title=2131689544;
    public static final int common_google_play_services_error_notification_requested_by_msg=2131689545;
    public static final int common_google_play_services_install_button=2131689546;
    public static final int common_google_play_services_install_text_phone=2131689547;
    public static final int common_google_play_services_install_text_tablet=2131689548;
    public static final int common_google_play_services_install_title=2131689549;
    public static final int common_google_play_services_invalid_account_text=2131689550;
    public static final int common_google_play_services_invalid_account_title=2131689551;
    public static final int common_google_play_services_needs_enabling_title=2131689552;
    public static final int common_google_play_services_network_error_text=2131689553;
    public static final int common_google_play_services_network_error_title=2131689554;
    public static final int common_google_play_services_notification_needs_update_title=2131689555;
    public static final int common_google_play_services_notification_ticker=2131689556;
    public static final int common_google_play_services_sign_in_failed_text=2131689557;
    public static final int common_google_play_services_sign_in_failed_title=2131689558;
    public static final int common_google_play_services_unknown_issue=2131689559;
    public static final int common_google_play_services_unsupported_text=2131689560;
    public static final int common_google_play_services_unsupported_title=2131689561;
    public static final int common_google_play_services_update_button=2131689562;
    public static final int common_google_play_services_update_text=2131689563;
    public static final int common_google_play_services_update_title=2131689564;
    public static final int common_google_play_services_updating_text=2131689565;
    public static final int common_google_play_services_updating_title=2131689566;
    public static final int common_open_on_phone=2131689567;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] LoadingImageView = {
      2130968687, 2130968821, 2130968822
    };
    public static final int LoadingImageView_circleCrop=0;
    public static final int LoadingImageView_imageAspectRatio=1;
    public static final int LoadingImageView_imageAspectRatioAdjust=2;
  }
}
