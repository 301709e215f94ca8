/*
 * Shows installed apps as list rows, each with its label, package name and icon, on top of an
 * ad-capable list adapter base. A tap opens the system app-details screen and a long tap copies
 * the app's installed APK. AppViewHolder sends each row's click and long-click to openDetails and
 * backupApk. Both look the app up in the same list that was handed to the base class, so positions
 * from getAdapterPosition index straight into it. createDetailsIntent chooses the settings intent
 * by platform level and is static, so other code can call it too.
 */
package com.obmevo.filemgr.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.obmevo.filemgr.R;
import com.obmevo.filemgr.util.FileUtils;
import com.quanotra.basemodule.adapter.NativeAdListAdapter;
import com.quanotra.basemodule.util.Dialogs;

import java.util.List;

public class AppListAdapter
		extends NativeAdListAdapter
{
	/**
	 * This is the same list object passed to the super constructor, and every position used below
	 * indexes into it.
	 */
	private final List<ApplicationInfo> apps;
	private Context context;
	private PackageManager packageManager;
	
	public AppListAdapter(Context context, List<ApplicationInfo> appsList
		, NativeAdsManager manager)
	{
		super(context, appsList, manager);
		
		this.context = context;
		apps = appsList;
		// Fetched once here, so binding a row does not have to look it up again.
		packageManager = context.getPackageManager();
	}
	
	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, boolean isAd
		, int viewType)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.snippet_list_row, null);
		
		return new AppViewHolder(row);
	}
	
	@Override
	public void bindViewHolder(
		Context context
		, List<?> items, RecyclerView.ViewHolder holder, int pos)
	{
		AppViewHolder viewHolder = (AppViewHolder) holder;
		// pos indexes apps directly, with no offset applied.
		ApplicationInfo app = apps.get(pos);

		if (viewHolder != null)
		{
			viewHolder.nameText.setText(app.loadLabel(packageManager));
			viewHolder.packageText.setText(app.packageName);
			viewHolder.iconImage.setImageDrawable(app.loadIcon(packageManager));
		}
	}
	
	/**
	* Listener on tap
	*/
	public void openDetails(View v, int position)
	{
		ApplicationInfo app = apps.get(position);
		Intent appInfo = createDetailsIntent(context, app.packageName);
		context.startActivity(appInfo);
	}
	
	/**
	* Listener on long tap
	*/
	public void backupApk(View v, int position)
	{
		ApplicationInfo app = apps.get(position);
		String srcFilePath = app.sourceDir;
		// The copy is named from the visible label, so an app labelled "Camera" gives
		// "Camera.apk". sourceDir is the installed APK path.
		String destFileName = app.loadLabel(context.getPackageManager()).toString() + ".apk";
		
		srcFilePath = FileUtils.copyFile(context, srcFilePath, destFileName);
		
		// Whatever string copyFile returns is shown in a dialog.
		Dialogs.showError(context, srcFilePath);
	}
	
	public static Intent createDetailsIntent(Context context, String packageName)
	{
		Intent intent;
        // API 9 and up uses the public settings action with a "package:" URI, so "com.example.x"
        // gives data "package:com.example.x". API 8 targets the settings InstalledAppDetails
        // activity with the extra "pkg". Earlier levels use the longer extra key instead.
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD)
		{ // 2.3 and above
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // NEW_TASK lets startActivity succeed even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + packageName));
        }
		else if (apiLevel == Build.VERSION_CODES.FROYO)
		{ // 2.2
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("pkg", packageName);
        }
		else
		{ // Android internal < 2.2
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
		return intent;
	}
	
	/**
	* Inner class for view holder
	*/
	private class AppViewHolder
	    extends RecyclerView.ViewHolder
	    implements View.OnLongClickListener
		, View.OnClickListener
	{
		private TextView nameText;
		private TextView packageText;
		private ImageView iconImage;
		
		public AppViewHolder(View convertView)
		{
	        super(convertView);
	        
	        nameText = convertView.findViewById(R.id.app_name);
	        packageText = convertView.findViewById(R.id.app_paackage);

	        iconImage = convertView.findViewById(R.id.app_icon);
	        // The holder listens to its own row, so every tap and long tap goes through the
	        // methods below.
	        convertView.setOnClickListener(this);
	        convertView.setOnLongClickListener(this);
	    }
		
		@Override
		public void onClick(View v)
		{
			// getAdapterPosition() is passed as the row position for the tap.
			AppListAdapter.this.openDetails(v,getAdapterPosition());
		}
		
		@Override
		public boolean onLongClick(View v)
		{
			AppListAdapter.this.backupApk(v,getAdapterPosition());
			// Returning true consumes the long press, so no click is delivered after it.
			return true;
		}
	}
}
