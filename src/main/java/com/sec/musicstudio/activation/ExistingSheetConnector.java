/*
 * Reuses a sheet already in the document instead of creating new ones. It finds the first sheet
 * whose "PackageName" extra matches the app's package, refreshes its device info from the package
 * and app id, then connects and selects it. It dismisses the loading dialog and launches the app
 * only when autoStart is set. Unlike the base class, it adds no control or event sheet and no
 * AppRegistry entry.
 */
package com.sec.musicstudio.activation;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.image.AppLauncher;
import com.sec.musicstudio.common.image.SolDocUtil;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public class ExistingSheetConnector extends BaseAppConnector {
    /**
     * When false, the sheet is still connected and selected, but the launch is skipped and
     * createSheetForApp returns false.
     */
    private boolean autoStart = true;

    public ExistingSheetConnector(StudioBaseActivity activity, ISheet selectedSheet, boolean autoStart) {
        super(activity, selectedSheet);
        this.autoStart = autoStart;
    }

    @Override
    protected boolean createSheetForApp(String appId, SapaAppInfo appInfo) {
        ISheet sheet;
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return false;
        }

        SapaAppService sapaAppService;
        String packageName = appInfo.getPackageName();
        switch (portMode) {
            // Modes 1 and 2 take the same path here, because the matching sheet already has its
            // own setup.
            case 1:
            case 2:
                // reuse the sheet already created for this package
                sheet = findSheetByPackage(solDoc, packageName);
                if (sheet != null) {
                    SolDocUtil.setMidiDeviceInfo(sheet, packageName, appId);
                    sheet.connect();

                    ((StudioBaseActivity) activity).onSheetSelected(sheet);

                    notifyError();

                    sapaAppService = getAppService();
                    // A missing service and a disabled autoStart both end here with false, after
                    // the sheet has already been connected and selected.
                    if (sapaAppService == null || !autoStart) {
                        return false;
                    }
                    if (!AppLauncher.launchAppFromService(activity, sapaAppService, appId)) {
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Returns the first matching sheet in getSheets order, or null. packageName must be non-null
     * because equals is called on it, while a sheet whose extra is null simply does not match.
     */
    private ISheet findSheetByPackage(ISolDoc solDoc, String packageName) {
        ISheet selected = null;
        ISheet[] sheets = solDoc.getSheets();
        for (ISheet iSheet : sheets) {
            if (packageName.equals(iSheet.getExtra("PackageName"))) {
                selected = iSheet;
                break;
            }
        }
        return selected;
    }
}
