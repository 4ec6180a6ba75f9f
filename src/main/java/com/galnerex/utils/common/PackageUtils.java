package com.galnerex.utils.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;
import java.util.List;

public class PackageUtils
{
	private static String TAG = "PackageUtils" ;

	private static PackageUtils mInstance = new PackageUtils();

	public static PackageUtils getInstance()
	{
		return mInstance;
	}

	/**
	 * The packages installed on the device, each with its signatures.
	 */
	public List<PackageInfo> getInstalledPackages(Context ctx)
	{
		return ctx.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
	}

	/**
	 * MD5 of the package's first signing certificate as lower-case hex, or "" if it has none.
	 */
	public String getSignatureDigest(PackageInfo pi)
	{
		if (pi.signatures == null || pi.signatures.length == 0) return "";
		StringBuilder hex = new StringBuilder();
		try {
			for (byte b : MessageDigest.getInstance("MD5").digest(pi.signatures[0].toByteArray())) {
				hex.append(String.format("%02x", b));
			}
		} catch (Exception e) {
			Log.w(TAG, "签名MD5计算错误：" + e);
		}
		return hex.toString();
	}
}
