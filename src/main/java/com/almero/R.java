package com.almero;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int in_activity = 0x7f010026;
    public static int out_activity = 0x7f010036;

  }

  public static final class drawable {
    private drawable() {}

    public static int checked = 0x7f08018b;
    public static int diandao = 0x7f0801a5;
    public static int icon_close = 0x7f080210;
    public static int login_btn_select = 0x7f080211;
    public static int unchecked = 0x7f0802e3;
    public static int wechar_icon = 0x7f0802e4;

  }

  public static final class id {
    private id() {}

    public static int myButtoms_layout = 0x7f0a01bb;
    public static int textView = 0x7f0a027b;
    public static int wexin_btn = 0x7f0a02e0;

  }

  public static final class layout {
    private layout() {}

    public static int buttoms = 0x7f0d0023;

  }
}
