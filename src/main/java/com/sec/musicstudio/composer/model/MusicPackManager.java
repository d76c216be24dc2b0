/*
 * Keeps the registry of music packs in step with what is on storage and in the store, and serves
 * pack data to the composer. initialize rebuilds the pack cache from installed versions and from
 * bundle archives. It then deletes install folders that neither source accounts for, and imports
 * store listings from the badge provider. Install and removal callbacks update the cache and then
 * call back each live listener, which are held through weak references. Counts, pack infos, icons
 * and previews are read from the shared PackRepository or straight from the pack archive, and
 * applyPresetsToDoc repoints a document's channels whose preset files no longer exist.
 */
package com.sec.musicstudio.composer.model;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.addon.install.InstallEntry;
import com.sec.musicstudio.addon.install.IntentSpec;
import com.sec.musicstudio.addon.install.StorageInterface;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.common.image.ZipReader;
import com.sec.musicstudio.common.image.ZipUtil;
import com.sec.musicstudio.composer.model2.MusicPackParser;
import com.sec.musicstudio.composer.model2.Preset;
import com.sec.musicstudio.composer.model2.Sample;
import com.sec.musicstudio.composer.model2.Tag;
import com.sec.musicstudio.composer.model2.TagRegistry;
import com.sec.musicstudio.provider.AppBadgeCache;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicPackManager extends StorageInterface {
  private static final String TAG = MusicPackManager.class.getSimpleName();

  /**
   * Eagerly created single instance; getInstance and the static helpers all go through it.
   */
  private static MusicPackManager instance = new MusicPackManager();

  /**
   * Shared cache of registered packs and store listings that every lookup and registration in this
   * class reads or writes.
   */
  private PackRepository packCache = new PackRepository();

  /**
   * Returned by getIntentSpecs as the only intent action and category pair this manager declares.
   */
  private IntentSpec[] launcherFilters = {
    new IntentSpec("com.sec.musicstudio.musicpack.action.MAIN", "com.sec.musicstudio.musicpack.category.LAUNCHER")
  };

  /**
   * Holds WeakReference wrappers around PackListener objects, so a listener does not stay
   * reachable through this list; cleared entries are pruned in notifyListeners.
   */
  private ArrayList listeners = new ArrayList();

  public static MusicPackManager getInstance() {
    return instance;
  }

  @Override
  public void initialize() {
    // Union of file names from installed versions and from bundle and project archives; a name in
    // either set keeps its install folder.
    Set keys = new HashSet();
    keys.addAll(registerCachedPacks());
    keys.addAll(scanBundlePacks());
    // Must run after both scans so the key set is complete; a folder whose name is in neither set
    // is deleted along with its cache entry.
    removeStalePacks(keys);
    syncBadgeProvider();
    // Superclass setup runs last, after the cache and store listings are rebuilt.
    super.initialize();
  }

  public void addListener(PackListener listener) {
    // Duplicates are not checked, so adding the same listener twice makes it refresh twice per
    // notification.
    this.listeners.add(new WeakReference(listener));
  }

  public void removeListener(PackListener listener) {
    WeakReference stale = null;
    Iterator i = this.listeners.iterator();
    while (i.hasNext()) {
      WeakReference r = (WeakReference) i.next();
      PackListener l = (PackListener) r.get();
      // Matches by equals and stops at the first hit, so only one entry is removed even if the
      // listener was added more than once.
      if (l != null && l.equals(listener)) {
        stale = r;
        break;
      }
    }
    // Removal happens after the loop so the list is not changed while its iterator is in use.
    if (stale != null) this.listeners.remove(stale);
  }

  private void notifyListeners() {
    // Cleared references are gathered first and removed after the loop, because removing from the
    // ArrayList during iteration would make the iterator fail on its next call.
    ArrayList stale = new ArrayList();
    Iterator i = this.listeners.iterator();
    while (i.hasNext()) {
      WeakReference r = (WeakReference) i.next();
      PackListener l = (PackListener) r.get();
      if (l != null) {
        l.refresh();
      } else {
        stale.add(r);
      }
    }
    i = stale.iterator();
    while (i.hasNext()) {
      WeakReference r = (WeakReference) i.next();
      this.listeners.remove(r);
    }
  }

  private Set registerCachedPacks() {
    // Maps each installed pack file name to its version code; every entry is re-parsed and
    // registered, and the names are returned for the stale-folder check.
    HashMap keys = getInstalledVersions();
    Iterator i = keys.keySet().iterator();
    while (i.hasNext()) {
      String fileName = (String) i.next();
      int versionCode = ((Integer) keys.get(fileName)).intValue();
      registerPackById(fileName, versionCode);
    }
    return keys.keySet();
  }

  private Set scanBundlePacks() {
    ArrayList paths = new ArrayList();
    // Every file in the project folder is a candidate, but only those ending in .mwp are
    // registered below.
    File[] files = new File(Config.getProjectPath()).listFiles();
    if (files != null) {
      for (File f : files) {
        paths.add(f);
      }
    }
    File[] bundleFiles = new File(Config.getComposerBundlePackDirectory()).listFiles();
    HashMap cacheFileNames = this.packCache.getInstalledPackages();
    if (bundleFiles != null) {
      Log.i(TAG, bundleFiles.length + " bundle pack found.");
      for (File file : bundleFiles) {
        // Bundle files are kept only if the cache already knows the file name; any other file in
        // the bundle folder is deleted from storage.
        if (cacheFileNames.containsKey(file.getName()))
          paths.add(file);
        else {
          Log.i(TAG, file.getName() + " is not a confirmed pack, remove it.");
          FileUtils.deleteFile(file);
        }
      }
    }
    HashMap keys = new HashMap();
    Iterator i = paths.iterator();
    while (i.hasNext()) {
      File file = (File) i.next();

      // Project files need the .mwp suffix, while anything kept from the bundle folder qualifies
      // by location; for example project/song.mwp and bundle/drums.zip both pass,
      // project/notes.txt does not.
      if (file.getName().endsWith(".mwp") 
          || file.getAbsolutePath().startsWith(Config.getComposerBundlePackDirectory())) {
        // The name is recorded before parsing, so it counts as valid for removeStalePacks even if
        // sample_info.xml fails to parse.
        keys.put(file.getName(), null);
        ZipReader zip = ZipUtil.openZip(file.getAbsolutePath());
        // Pack metadata is read from the sample_info.xml entry inside the archive, and the zip is
        // closed before registration.
        Preset pack = new MusicPackParser().parseStreamWithFile(file, zip.openEntryByName("sample_info.xml"));
        zip.close();
        if (pack != null) {
          Log.i(TAG, "Register pack : " + file.getName());
          // Registered with the file's parent folder as its path and the bundle flag set.
          registerPack(file.getParent(), file.getName(), pack, true);
        }
      }
    }
    return keys.keySet();
  }

  private void registerPackById(String fileName, int versionCode) {
    // The preview is extracted first because the parser takes it as input; on a null result
    // nothing is registered.
    File previewFile = extractPreviewFile(fileName, versionCode);
    Preset pack = new MusicPackParser().parseFile(fileName, previewFile);
    if (pack != null)
      registerPack("", fileName, pack, false);
  }

  private void registerPack(String filePathExt, String fileName, Preset pack, boolean bundle) {
    // Thin wrapper: the caller picks the path (empty for installed packs, the parent folder for
    // bundle archives) and the bundle flag.
    this.packCache.savePack(filePathExt, fileName, pack, true, bundle);
  }

  private void removeStalePacks(Set validKeys) {
    // Folder names under the extended install directory are compared directly with pack file
    // names, matching the folder layout getInstallPath produces.
    ArrayList folders = listExInstalledPacks();

    Iterator i = folders.iterator();
    while (i.hasNext()) {
      String filename = (String) i.next();
      if (!validKeys.contains(filename))
        uninstallPack(filename);
    }
  }

  private ArrayList listExInstalledPacks() {
    ArrayList paths = new ArrayList();

    String extendedPackDir = Config.getExComposerInstallPackDirectory();
    File srcDir = new File(extendedPackDir);
    if (srcDir.exists()) {
      File[] folders = srcDir.listFiles();
      if (folders != null) {
        for (File f : folders) {
          paths.add(f.getName());
        }
      }
    }
    return paths;
  }

  private void uninstallPack(String fileName) {
    // Same folder that getInstallPath builds, without the trailing slash.
    File localDir = new File(Config.getExComposerInstallPackDirectory() + fileName);
    FileUtils.deleteFile(localDir);
    this.packCache.removePack(fileName);
    // Records version -1 for the file name after its files and cache entry are gone.
    updateInstalledVersion(fileName, -1);
  }

  @Override
  protected void onRefresh() {
    // Each refresh re-imports store listings; installed and bundle packs are not rescanned here.
    syncBadgeProvider();
  }

  private void syncBadgeProvider() {
    Uri uriData = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/");
    Context context = GlobalResources.getContext();
    // Only rows whose installed column is 0 and whose category_type equals the fixed category
    // string are read.
    Cursor cur = context.getContentResolver().query(uriData, null,
        "installed=0 AND category_type='" + 
        "0000005216" + "'", null, null);
    // Nothing is imported when the cursor is null or empty; a non-null cursor is still closed
    // below.
    if ((cur != null) && (cur.moveToFirst())) {
      int pkgNameIdx = cur.getColumnIndex("package_name");
      int printNameIdx = cur.getColumnIndex("print_name");
      int descIdx = cur.getColumnIndex("description");
      int companyIdx = cur.getColumnIndex("company");
      int priceIdx = cur.getColumnIndex("price");
      do {
        StringBuilder tags = new StringBuilder();
        String desc = cur.getString(descIdx);
        if (desc != null) {
          // Hash tags in the store description select the pack's tags
          Pattern p = Pattern.compile("\\#[A-Za-z]+");
          Matcher m = p.matcher(desc);
          while (m.find()) {
            // Each matched name is looked up in TagRegistry; unknown names are dropped and known
            // ids are each followed by an underscore, so ids 4 and 17 give "4_17_".
            String pre = m.group(0).replace("#", "");
            Tag tag = TagRegistry.findByName(pre);
            if (tag != null) {
              tags.append(tag.id);
              tags.append("_");
            }
          }
          String rawTags = tags.toString();
          // A listing is saved only when at least one known tag was found; rows with a null
          // description or no known tag are skipped.
          if (!rawTags.isEmpty())
            this.packCache.saveWebPack(cur.getString(pkgNameIdx), cur.getString(printNameIdx), 
                                       rawTags, cur.getString(companyIdx), 
                                       cur.getFloat(priceIdx));
        }
      }while (cur.moveToNext());
    }
    if (cur != null)
      cur.close();
  }

  @Override
  protected void onRelease()
  {
  }

  @Override
  protected String getTypeName()
  {
    return "pack";
  }

  @Override
  protected String getInstallPath(String fileName) {
    // Each pack gets its own folder: the install directory, the pack file name, then a slash.
    return Config.getExComposerInstallPackDirectory() + fileName + "/";
  }

  @Override
  public IntentSpec[] getIntentSpecs() {
    return this.launcherFilters;
  }

  @Override
  public void onPackageInstalled(InstallEntry entry) {
    // The cache is updated before listeners refresh, so they see the new pack.
    registerPackById(entry.getName(), entry.getVersionCode());
    notifyListeners();
  }

  @Override
  public void onPackageRemoved(InstallEntry entry) {
    // Folder, cache entry and version record are cleared before listeners refresh.
    uninstallPack(entry.getName());
    notifyListeners();
  }

  public int getInstalledCount() {
    // Counts the ids the repository returns when no tag filter is given.
    return this.packCache.getPackIdsByTags(null).size();
  }

  // Leaves out packs whose group (id / 100) is already among the given tags
  public Integer[] getAvailablePacks(int[] tags) {
    // Keys are tag groups, tag / 100 in integer division, and values are unused; with tags {305,
    // 712} the groups are 3 and 7, so pack 310 is left out and pack 1204 is kept.
    HashMap installed = new HashMap();
    if (tags != null)
      for (int groupId : tags) {
        installed.put(Integer.valueOf(groupId / 100), null);
      }
    // The same tags also filter the repository query; a null array excludes no group.
    Set packIds = this.packCache.getPackIdsByTags(tags);
    ArrayList available = new ArrayList();
    Iterator i = packIds.iterator();
    while (i.hasNext()) {
      int id = ((Integer) i.next()).intValue();
      if (!installed.containsKey(Integer.valueOf(id / 100))) {
        available.add(Integer.valueOf(id));
      }
    }

    return (Integer[])available.toArray(new Integer[available.size()]);
  }

  public int getStoreCount() {
    int count = 0;
    // Counts store entries in the fixed category, or 0 when the cache returns no cursor.
    Cursor cxt = AppBadgeCache.getInstance().queryByCategories(new String[] { "0000005216" });
    if (cxt != null) {
      count = cxt.getCount();
      cxt.close();
    }
    return count;
  }

  public PackInfo[] loadPackInfos(int[] tags) {
    // The cursor is read without a null check and closed before returning; an empty cursor gives
    // an empty array.
    Cursor cur = this.packCache.queryPacksByTags(tags, null);
    ArrayList output = new ArrayList();
    if (cur.moveToFirst()) {
      int idIdx = cur.getColumnIndex("_id");
      int dpNameIdx = cur.getColumnIndex("dp_name");
      int tentativeNameIdx = cur.getColumnIndex("tentative_name");
      int producerIdx = cur.getColumnIndex("producer");
      int installedIdx = cur.getColumnIndex("installed");
      int pkgNameIdx = cur.getColumnIndex("package_name");
      int packPathIdx = cur.getColumnIndex("pack_path");
      int bpmIdx = cur.getColumnIndex("bpm");
      int isNoneApkIdx = cur.getColumnIndex("is_none_apk");
      int isWebIdx = cur.getColumnIndex("is_web");
      int instIdx = cur.getColumnIndex("instruments");
      do {
        PackInfo info = new PackInfo();
        output.add(info);
        info.id = cur.getInt(idIdx);
        info.bpm = cur.getInt(bpmIdx);
        // Installed packs show dp_name, all others tentative_name.
        info.installed = (cur.getInt(installedIdx) == 1);
        if (info.installed)
          info.name = cur.getString(dpNameIdx);
        else {
          info.name = cur.getString(tentativeNameIdx);
        }
        info.packageName = cur.getString(pkgNameIdx);
        info.packPath = cur.getString(packPathIdx);
        info.producer = cur.getString(producerIdx);
        info.noneApk = (cur.getInt(isNoneApkIdx) == 1);
        info.web = (cur.getInt(isWebIdx) == 1);

        String rawInst = cur.getString(instIdx);
        if (rawInst != null) {
          // Instrument ids are underscore-joined and parts that are not integers are skipped;
          // "3_x_12_" gives [3, 12], since split drops the trailing empty part and "x" fails to
          // parse. A null column leaves instruments null.
          String[] ilist = rawInst.split("_");
          ArrayList insts = new ArrayList();
          for (String rawId : ilist) {
            try {
              insts.add(Integer.valueOf(rawId));
            }
            catch (NumberFormatException ignored) {
            }
          }
          info.instruments = ((Integer[])insts.toArray(new Integer[insts.size()]));
        }
      }while (cur.moveToNext());
    }
    cur.close();
    return (PackInfo[])output.toArray(new PackInfo[output.size()]);
  }

  public Drawable loadPackIcon(PackInfo info)
  {
    Drawable result = null;
    Bitmap bitmap = null;
    // Packs without an app read the icon from their archive at packPath/packageName; others try
    // the installed app's icon, then, for web listings, the icon stored in the badge provider.
    if (info.noneApk) {
      ZipReader zip = ZipUtil.openZip(info.packPath + "/" + info.packageName);
      result = ImageUtil.drawableFromStream(openIconStream(zip));
      zip.close();
    } else {
      Drawable drawable = PackageUtil.getAppIcon(GlobalResources.getContext(), info.packageName);
      if (drawable != null)
        result = drawable;
      else if (info.web) {
        Cursor cxt = GlobalResources.getContext().getContentResolver().query(
            Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/"), 
            new String[] { "icon" }, "package_name = ?",
            new String[] { String.valueOf(info.getPackageName()) }, null);
        if (cxt != null) {
          if (cxt.moveToFirst()) {
            bitmap = ImageUtil.bitmapFromCursor(cxt, "icon", "package_name");
          }
          cxt.close();
          result = new BitmapDrawable(GlobalResources.getResources(), bitmap);
        }
      }
    }
    // Null when the pack is not a file, has no app icon and is not a web listing.
    return result;
  }

  private ZipReader openPackFile(PackInfo info) {
    ZipReader zip = null;
    // File-based packs open their archive by path; others need the pack registered in the cache,
    // otherwise no archive is opened and null is returned.
    if (info.noneApk)
      zip = ZipUtil.openZip(info.packPath + "/" + info.packageName);
    else {
      Preset pack = findPackById(info.id);
      if (pack != null)
        zip = pack.openArchive();
    }
    return zip;
  }

  public File extractPreview(PackInfo info) {
    File result = null;
    ZipReader zip = openPackFile(info);

    InputStream src = null;
    if (zip != null) {
      src = openPreviewStream(zip);
      // Copied into the workspace under the pack's display name as a file called preview; the
      // stream and archive are closed afterwards, and null is returned when no archive could be
      // opened.
      File dst = new File(Config.getProjectWorkspace() + info.getName() + "/preview");
      FileUtils.copyFile(src, 0L, dst, false, false, false);
      if (src != null) {
        try {
          src.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      zip.close();
      result = dst;
    }
    return result;
  }

  public Preset findPackById(int packId)
  {
    return this.packCache.getPack(packId);
  }

  public Preset findPackByName(String packName) {
    Preset pack = null;
    Cursor cursor = this.packCache.queryPackByName(packName);
    // Uses the first row's _id when several packs share the name, and returns null when none
    // match.
    if (cursor.moveToFirst()) {
      pack = findPackById(cursor.getInt(cursor.getColumnIndex("_id")));
    }
    cursor.close();
    return pack;
  }

  // Points channels whose pack preset file is missing at the sample's local copy
  public static void applyPresetsToDoc(ISolDoc doc) {
    // Caches one file-name-to-sample map per pack name for this call, so each pack's samples are
    // read once however many channels use it.
    HashMap presetFileMaps = new HashMap();
    for (ISheet sheet : doc.getSheets()) {
      // Only MIDI sheets that carry a tag are handled; other sheets are left untouched.
      if (((sheet instanceof IMidiSheet)) && 
        (sheet.getTag() != null)) {
        for (IChannel channel : ((IMidiSheet)sheet).getChannels()) {
          String presetFile = channel.getPresetFile();
          // Channels whose preset file still exists, or that the manager does not treat as a pack
          // file, keep their preset.
          if (getInstance().isPackFile(presetFile)) {
            File source = new File(presetFile);
            if (!source.exists()) {
              // The missing file's parent folder name is taken as the pack name and its own name
              // as the sample key, so .../Jazz/kick.sf gives pack Jazz and sample kick.sf.
              File p = source.getParentFile();
              if (p != null) {
                String packName = p.getName();
                if (!presetFileMaps.containsKey(packName))
                  presetFileMaps.put(packName, loadPresetMap(packName));
                Sample sample = (Sample)((HashMap)presetFileMaps.get(packName)).get(source.getName());
                // A sample not found in the pack leaves the channel as it was.
                if (sample != null) {
                  sample.resolveLocalPath();
                  // Program, parameters, bank, preset and router type are passed back unchanged;
                  // only the file path switches to the sample's local copy.
                  channel.loadPresetFile(channel.getProgramId(), 
                    sample.resolveLocalPath() + sample.getFileName(), 
                    channel.getParamValues(), channel.getBank(), 
                    channel.getPreset(), channel.getRouterType());
                }
              }
            }
          }
        }
      }
    }
  }

  private static HashMap loadPresetMap(String packName) {
    HashMap output = new HashMap();
    // Empty map when no pack has that name; if two samples share a file name, the later one wins.
    Preset pack = getInstance().findPackByName(packName);
    if (pack != null) {
      for (Sample s : (ArrayList<Sample>) pack.getSamples()) {
        output.put(s.getFileName(), s);
      }
    }
    return output;
  }
}
