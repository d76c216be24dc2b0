/*
 * Lists apps for one category. For category 1, the instruments from the registry come first in
 * registry order, followed by installed apps of that category sorted by name. getView draws each
 * entry into a recycled row, and getPackageNameAt and getNameAt map a position back to its entry.
 * The list is built once in the constructor and again on each reload.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class SapaAppListAdapter extends BaseAdapter {

    private Context context;
    private List items = new ArrayList();
    
    private SapaAppService appService;
    private int category;

	/**
	 * The service and category are set before reload runs, because reload reads both.
	 */
	public SapaAppListAdapter(Context context, SapaAppService service, int category) {
		super();
		this.appService = service;
		this.category = category;
		this.context = context;
		reload();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if ( convertView == null ) {
        	AppItemViewHolder holder;
        	holder = new AppItemViewHolder();
        	
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.app_one_item, null);
        	
            holder.iconView = (ImageView) convertView.findViewById(R.id.app_one_item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_one_item_name);
            holder.borderView = (ImageView) convertView.findViewById(R.id.app_one_item_border);

            convertView.setTag(holder);
        }

        AppItemViewHolder holder = (AppItemViewHolder)convertView.getTag();
        holder.iconView.setImageDrawable(((AppItem)items.get(position)).icon);
        holder.nameView.setText(((AppItem)items.get(position)).label);
        
        // Rows after position 6, and every row in category 2, show no border.
        if (position > 6 || category == 2) {
        	holder.borderView.setVisibility(View.GONE);
        } else {
        	holder.borderView.setVisibility(View.VISIBLE);
        }

        return convertView;
	}
	
	public void reload() {
		reloadWithOverrides(null);
	}
	
	/**
	 * forceEnabled is keyed by package name, and only its keys are read. The list is cleared and
	 * rebuilt, and observers are not notified here.
	 */
	public void reloadWithOverrides(HashMap forceEnabled) {
		items.clear();
		if (category == 1) {
			Collection instruments = InstrumentRegistry.getAllInstruments();
			for(Object o : instruments) {
				Instrument instrument = (Instrument)o;
				if (!"AnalogSyntheszier".equals(instrument.getName())) {
					items.add(new AppItem(instrument.getName(),
						instrument.getIcon(context),
						instrument.getTitle(context))
					);
				}
			}
		}

    	// Names are compared ignoring case, so apps named "Drums" and "drums" collapse into one
    	// entry and the one seen last wins.
    	TreeMap<String, AppItem> sorted = new TreeMap<String, AppItem>(String.CASE_INSENSITIVE_ORDER);

    	try {
			List apps = appService.getAllInstalledApp();
			if (apps != null) {
				for (Object o : apps) {
					SapaAppInfo appInfo = (SapaAppInfo) o;
					if (appInfo.getCategory() == category) {
						try {
							SapaAppInfo registryInfo =
								AppRegistry.getInstance().getAppInfo(appInfo.getPackageName());
							// A forced package is judged by its installed info instead of its
							// registry entry.
							if (forceEnabled != null
								&& forceEnabled.containsKey(appInfo.getPackageName()))
							{
								registryInfo = appInfo;
							}
							// An app is shown when the registry has no entry for it or when that
							// entry allows multiple instances.
							if (registryInfo == null || registryInfo.isMultiInstanceEnabled()) {
								sorted.put(appInfo.getName(), new AppItem(appInfo.getPackageName(),
									appInfo.getIcon(context), appInfo.getName()));
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (SapaConnectionNotSetException e) {
			e.printStackTrace();
		}

    	// Sorted apps are appended after the unsorted instruments.
    	for (AppItem appItem : sorted.values()) {
    		items.add(appItem);
    	}
    }
	
	public String getPackageNameAt(int position) {
		return ((AppItem)items.get(position)).packageName;
	}
	
	public String getNameAt(int position) {
		return ((AppItem)items.get(position)).label;
	}
}
