package com.quavivik.cover;

/**
 * View ids used to look up views. The values must match the ids in the packaged layouts.
 */
public final class R$id
{
	public static final int action_settings = 2131362227;

	public static final int app_title = 2131361831;

	public static final int bottomList = 2131361832;

	public static final int bottom_icon = 2131362015;

	public static final int bottom_title = 2131362016;

	public static final int btn_next = 2131361830;

	public static final int download_icon = 2131361983;

	/**
	 * This shares its name with R$drawable.download_progress but is a separate id.
	 */
	public static final int download_progress = 2131361984;

	public static final int download_title = 2131361985;

	public static final int dragview = 2131361837;

	public static final int first_row = 2131362010;

	public static final int imageView1 = 2131361809;

	public static final int image_bottom = 2131361836;

	public static final int indicator_container = 2131361835;

	public static final int row_icon = 2131361927;

	public static final int row_title = 2131361928;

	public static final int second_row = 2131362011;

	public static final int sliding_layout = 2131361829;

	public static final int tabs = 2131361833;

	public static final int third_row = 2131362012;

	public static final int viewpage = 2131361834;
}
