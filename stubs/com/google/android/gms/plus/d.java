// Stand-in for the Google+ API holder.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

public class d {
	public static final Api c = new Api("plus");
	public static final Api d = new Api("plus.login");
}
