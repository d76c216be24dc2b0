/*
 * Describes one action an audio app offers: its id, icon and name resource ids, owning package,
 * and enabled and visible flags. Across a Parcel the whole object travels as a single Bundle.
 * writeToParcel copies the fields into extras under string keys and writes the bundle, and the
 * Parcel constructor reads the bundle and copies the fields back. Icon and name are resolved on
 * request from the owning package's resources through a Context.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SapaActionInfo implements Parcelable
{
	private static final String ACTION_ID = "action_id";
	private static final String ENABLED = "enabled";
	private static final String ICON_RES = "icon_res";
	private static final String NAME_RES = "name_res";
	private static final String PACKAGE = "package";
	private static final String VISIBLE = "visible";

	public static final Parcelable.Creator CREATOR = new SapaActionInfo$ParcelCreator();
	private String actionId;
	private boolean enabled;
	/**
	 * Carries the fields across a Parcel; any extra keys that arrive in a read bundle are kept and
	 * written out again.
	 */
	private Bundle extras;
	private int iconRes;
	private String packageName;
	private int nameRes;
	private boolean visible;

	public SapaActionInfo(Parcel in)
	{
		readFromParcel(in);
	}

	public SapaActionInfo(String aId, int iResId, String sapaPackageName)
	{
		this.extras = new Bundle();
		this.actionId = aId;
		this.iconRes = iResId;
		this.enabled = true;
		this.packageName = sapaPackageName;
		this.visible = true;
		// A name resource of 0 means no name, and getName then returns null without touching the
		// PackageManager.
		this.nameRes = 0;
	}

	public SapaActionInfo(String aId, int iResId, String sapaPackageName, boolean isEnabled, boolean isVisible)
	{
		this(aId, iResId, sapaPackageName);
		this.enabled = isEnabled;
		this.visible = isVisible;
	}

	private void readFromParcel(Parcel in)
	{
		this.extras = in.readBundle();
		// The bundle is given this class's loader so any Parcelable values inside it can be
		// unmarshalled when accessed.
		this.extras.setClassLoader(getClass().getClassLoader());
		// Absent keys fall back to Bundle defaults: null for strings, 0 for resource ids and false
		// for both flags.
		this.actionId = this.extras.getString("action_id");
		this.iconRes = this.extras.getInt("icon_res");
		this.nameRes = this.extras.getInt("name_res");
		this.enabled = this.extras.getBoolean("enabled");
		this.packageName = this.extras.getString("package");
		this.visible = this.extras.getBoolean("visible");
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SapaActionInfo))
			return false;
		SapaActionInfo other = (SapaActionInfo)obj;
		if (this.iconRes != other.iconRes)
			return false;
		if (this.nameRes != other.nameRes)
			return false;
		if (this.actionId == null)
		{
			if (other.actionId != null)
				return false;
		}
		else if (!this.actionId.equals(other.actionId))
			return false;
		if (this.enabled != other.enabled)
			return false;
		if (this.visible != other.visible)
			return false;
		if (this.packageName == null)
		{
			if (other.packageName != null)
				return false;
		}
		else if (!this.packageName.equals(other.packageName))
			return false;
		return true;
	}

	public final Drawable getIcon(Context c) throws PackageManager.NameNotFoundException {
		// Looks up the resources of the package in packageName, which throws NameNotFoundException
		// if that package is not installed; the icon id must belong to that package.
		Resources resources = c.getPackageManager().getResourcesForApplication(this.packageName);
		return resources.getDrawable(this.iconRes);
	}

	public final String getId()
	{
		return this.actionId;
	}

	public final String getName(Context c) throws PackageManager.NameNotFoundException {
		String nameStr = null;
		if (this.nameRes != 0) {
			Resources resources = c.getPackageManager().getResourcesForApplication(this.packageName);
			nameStr = resources.getString(this.nameRes);
		}
		return nameStr;
	}

	@Override
	public int hashCode()
	{
		int result = 1;
		// Mixes the same six fields that equals compares, using 1231 and 1237 for true and false
		// as Boolean.hashCode does; for example, ids of 0, null strings and both flags true give
		// 925359393.
		result = 31 * result + this.iconRes;
		result = 31 * result + (this.actionId == null ? 0 : this.actionId.hashCode());
		result = 31 * result + (this.enabled ? 1231 : 1237);
		result = 31 * result + (this.visible ? 1231 : 1237);
		result = 31 * result + this.nameRes;
		result = 31 * result + (this.packageName != null ? this.packageName.hashCode() : 0);
		return result;
	}

	public final boolean isEnabled()
	{
		return this.enabled;
	}

	public final boolean isVisible()
	{
		return this.visible;
	}

	public final void setEnabled(boolean isEnabled)
	{
		this.enabled = isEnabled;
	}

	public final void setIcon(int resid)
	{
		this.iconRes = resid;
	}

	public final void setName(int strid)
	{
		this.nameRes = strid;
	}

	public final void setVisible(boolean isVisible)
	{
		this.visible = isVisible;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// The fields are copied into this object's own extras on every write, so the written
		// bundle always reflects the latest setter calls.
		this.extras.putString("action_id", this.actionId);
		this.extras.putInt("icon_res", this.iconRes);
		this.extras.putInt("name_res", this.nameRes);
		this.extras.putBoolean("enabled", this.enabled);
		this.extras.putString("package", this.packageName);
		this.extras.putBoolean("visible", this.visible);
		out.writeBundle(this.extras);
	}
}
