/*
 * Keeps the app's sound fonts, grouped by category number, in two lists: installed fonts parsed
 * from resource packages, and available fonts listed by a content provider. load() parses every
 * resource entry through FontPresetParser, files each result with addFont, then fills the
 * available list. onResourceAdded and onResourceRemoved keep the installed list in step as
 * packages come and go. Each installed font gets a sequential index from IdCounter, which
 * findFontById, getFontCursor and the change notifications use to identify it. Lookups by path,
 * sheet and package scan the installed lists linearly.
 */
package com.sec.musicstudio.resource2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.SparseArray;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.resource.base.ResourceEntry;
import com.sec.musicstudio.resource.base.ResourceFilter;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.musicstudio.resource.base.StorageInterface;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FontManager extends StorageInterface
{
    /**
     * Created eagerly; static helpers such as relinkSheetPresets reach the shared lists through
     * getInstance().
     */
    private static FontManager instance = new FontManager();
    private ResourceFilter[] actions = new ResourceFilter[] { new ResourceFilter("com.sec.musicstudio.instrument.soundfont.action.MAIN",
            "com.sec.musicstudio.instrument.soundfont.category.LAUNCHER") };
    /**
     * The provider category keys queried by loadAvailableItems; each one is looked up in
     * keyToCategory and unboxed there, so every key needs an entry in that map.
     */
    private String[] categoryKeys = { "0000005144", "0000005145", "0000005146", "0000005147" };
    private IdCounter idGenerator = new IdCounter();
    /**
     * Maps a category number to an ArrayList of KitItemInfo filled by addFont, keyed by the font's
     * kind.
     */
    private SparseArray installedFonts = new SparseArray();
    /**
     * Same layout as installedFonts, but rebuilt from the content provider on each
     * loadAvailableItems call.
     */
    private SparseArray availableFonts = new SparseArray();
    private Map categories = new CategoryMap(this);
    private HashMap keyToCategory = new PackageCategoryMap(this);

    public static FontManager getInstance()
    {
        return instance;
    }

    @Override
    public void load()
    {
        ResourceOpener opener = ResourceOpener.getInstance();
        ResourceEntry[] entries = opener.getEntries(this);
        for (ResourceEntry entry : entries)
        {
            loadFont(entry);
        }
        // Runs only after every installed font is filed, and super.load() runs after both lists
        // are ready.
        loadAvailableItems();
        super.load();
    }

    private void loadFont(ResourceEntry entry)
    {
        // The description file is parsed with the directory from getDataDirectory, e.g. package p
        // gives Config.getExFontDirectory() + "p/".
        File file = getResourceFile(entry.getPackageName(), entry.getId());
        FileInputStream stream = null;
        KitItemInfo fontInfo = null;
        try
        {
            stream = new FileInputStream(file);
            fontInfo = FontPresetParser.parseFontPresets(entry.getIcon(), stream, getDataDirectory(entry.getPackageName()),
                    entry.getPackageName(), entry.getName(), entry.getId());
        }
        catch (FileNotFoundException e)
        {
            // A missing file leaves fontInfo null, so nothing is added below.
            e.printStackTrace();
        }
        finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // parseFontPresets returns null when no font element was read before the document ended or
        // an error stopped it.
        if (fontInfo != null)
        {
            addFont(fontInfo);
        }
    }

    @Override
    protected void loadAvailableItems()
    {
        // Clearing first makes a repeat call replace the list instead of appending to it.
        availableFonts.clear();
        for (String categoryKey : categoryKeys)
        {
            ContentResolver resolver = GlobalResources.getContext().getContentResolver();
            Uri uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/category");
            // The category key goes in as the selection argument; how it filters the rows is up to
            // the provider.
            Cursor cursor = resolver.query(uri, null, categoryKey, null, null);
            String presetPath = "";
            // One builder per key is reused for every row, so each built item has font id -1 and
            // an empty preset path, and only name and package change between rows. usePatchFile
            // stays false, so build() reads no patch file.
            FontBuilder builder = new FontBuilder().setFontId(-1).setPresetPath(presetPath);
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    String pkg = cursor.getString(cursor.getColumnIndex("package_name"));
                    String name = cursor.getString(cursor.getColumnIndex("print_name"));
                    // The key is turned into a category number through PackageCategoryMap, e.g.
                    // "0000005144" gives 1000.
                    int category = ((Integer) keyToCategory.get(categoryKey));
                    ArrayList fonts = (ArrayList) availableFonts.get(category);
                    if (fonts == null)
                    {
                        fonts = new ArrayList();
                        availableFonts.put(category, fonts);
                    }
                    builder.setName(name).setPackageName(pkg);
                    KitItemInfo font = builder.build();
                    fonts.add(font);
                }
                while (cursor.moveToNext());
                cursor.close();
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    @Override
    protected void prepare() {}

    @Override
    protected String getResourceType()
    {
        return "fnt";
    }

    @Override
    protected String getDataDirectory(String packageName)
    {
        return Config.getExFontDirectory() + packageName + "/";
    }

    public void addFont(KitItemInfo info)
    {
        // The index is taken before the duplicate check, so a rejected duplicate still uses up a
        // number and indices can have gaps.
        info.setIndex(this.idGenerator.next());
        ArrayList fonts = (ArrayList) this.installedFonts.get(info.getKind());
        if (fonts == null)
        {
            fonts = new ArrayList();
            this.installedFonts.append(info.getKind(), fonts);
        }
        // If the new font has a data directory, a stored font with an equal data directory blocks
        // it; otherwise an equal font path blocks it. A duplicate returns without being added and
        // without a notification.
        for (KitItemInfo i : (ArrayList<KitItemInfo>) fonts)
        {
            if (info.getDataDir() != null)
            {
                if (info.getDataDir().equals(i.getDataDir()))
                {
                    return;
                }
            }
            else if (i.getFontPath().equals(info.getFontPath()))
            {
                return;
            }
        }
        fonts.add(info);
        // Listeners receive the kind and the new index, which findFontById accepts.
        MusicianAppContext.getInst().notify(FontManager.class.getSimpleName(), MusicianAppContext.Command.CMD_FONT_ADDED, info.getKind(),
                info.getIndex());
    }

    public void removeFont(KitItemInfo font)
    {
        ArrayList fonts = (ArrayList) this.installedFonts.get(font.getKind());
        if (fonts != null)
        {
            Iterator i = fonts.iterator();
            while (i.hasNext())
            {
                KitItemInfo f = (KitItemInfo) i.next();
                // Matching is by index, so the caller may pass a different object for the same
                // font; the stored instance is then the one removed.
                if (f.getIndex() == font.getIndex())
                {
                    font = f;
                    break;
                }
            }
            // If no index matched, ArrayList.remove falls back to equals on the object passed in.
            fonts.remove(font);
            MusicianAppContext.getInst().notify(FontManager.class.getSimpleName(), MusicianAppContext.Command.CMD_FONT_REMOVED,
                    font.getKind(), font.getIndex());
        }
    }

    /**
     * Installed fonts come first with _installed 1, then available fonts with _installed 0; _path
     * carries the description and _package_name the data directory.
     */
    public Cursor getFontCursor(int category)
    {
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "_font_name", "_icon", "_path", "_font_file", "_package_name",
                "_installed" });
        ArrayList list = (ArrayList) installedFonts.get(category);
        HashMap hashmap = new HashMap();
        if (list != null)
        {
            for (KitItemInfo font : (ArrayList<KitItemInfo>) list)
            {
                cursor.addRow(new Object[] { Integer.valueOf(font.getIndex()), font.getName(), font.getIcon(), font.getDescription(),
                        font.getFontPath(), font.getDataDir(), Integer.valueOf(1) });
                // Records installed data directories so that an available font with the same data
                // directory is left out below and that package appears once, as installed.
                hashmap.put(font.getDataDir(), null);
            }
        }
        list = (ArrayList) availableFonts.get(category);
        if (list != null)
        {
            for (KitItemInfo font : (ArrayList<KitItemInfo>) list)
            {
                if (!hashmap.containsKey(font.getDataDir()))
                {
                    cursor.addRow(new Object[] { Integer.valueOf(font.getIndex()), font.getName(), font.getIcon(), font.getDescription(),
                            font.getFontPath(), font.getDataDir(), Integer.valueOf(0) });
                }
            }
        }
        return cursor;
    }

    public KitItemInfo findFontById(int fontId)
    {
        // Negative ids, such as -1 from getDefaultFontId or the -1 font id given to available
        // fonts, return null without scanning.
        if (fontId >= 0)
        {
            int categoryCount = installedFonts.size();
            for (int categoryIndex = 0; categoryIndex < categoryCount; ++categoryIndex)
            {
                ArrayList list = (ArrayList) installedFonts.valueAt(categoryIndex);
                for (KitItemInfo font : (ArrayList<KitItemInfo>) list)
                {
                    if (font.getIndex() == fontId)
                    {
                        return font;
                    }
                }
            }
        }
        return null;
    }

    private int findFontIdByPath(String path)
    {
        // Two sentinels: -1 for no path and -2 for a path that matches no installed font.
        // findFontByPath tests fontId >= 0 and treats both as absent.
        if (path == null || path.isEmpty())
        {
            return -1;
        }
        int categoryCount = installedFonts.size();
        for (int categoryIndex = 0; categoryIndex < categoryCount; ++categoryIndex)
        {
            ArrayList list = (ArrayList) installedFonts.valueAt(categoryIndex);
            for (KitItemInfo font : (ArrayList<KitItemInfo>) list)
            {
                if (path.equals(font.getFontPath()))
                {
                    return font.getIndex();
                }
            }
        }
        return -2;
    }

    public KitItemInfo findFontByPath(String path)
    {
        int fontId = findFontIdByPath(path);
        return fontId >= 0 ? findFontById(fontId) : null;
    }

    public int getFontIdForSheet(ISheet sheet)
    {
        // Sheets that are not MIDI sheets or that carry a custom instrument give -1; otherwise
        // only the first channel's preset file decides the result.
        if (sheet instanceof IMidiSheet && !sheet.isCustomInstrumentAttached())
        {
            IMidiSheet midiSheet = (IMidiSheet) sheet;
            IChannel[] channels = midiSheet.getChannels();
            if (channels != null && channels.length > 0)
            {
                return findFontIdByPath(channels[0].getPresetFile());
            }
        }
        return -1;
    }

    public static String getFontDirectory()
    {
        return Config.getFontDirectory();
    }

    /**
     * Returns the first font's index, or -1 when the category holds no font.
     */
    public int getDefaultFontId(int category)
    {
        // The first font is the earliest added to this category, since addFont appends.
        ArrayList fonts = (ArrayList) installedFonts.get(category);
        if (fonts != null && fonts.size() > 0)
        {
            return ((KitItemInfo) (fonts.get(0))).getIndex();
        }
        return -1;
    }

    /**
     * Gives the font whose index getDefaultFontId returns, or null when the category is empty or
     * unknown.
     */
    public KitItemInfo getDefaultFont(int category)
    {
        ArrayList fonts = (ArrayList) installedFonts.get(category);
        if (fonts != null && fonts.size() > 0)
        {
            return (KitItemInfo) (fonts.get(0));
        }
        return null;
    }

    @Override
    public ResourceFilter[] getFilters()
    {
        return this.actions;
    }

    @Override
    public void onResourceAdded(ResourceEntry resourceEntry)
    {
        // Only the installed list changes here; getFontCursor hides the matching available row
        // through its data-directory check.
        loadFont(resourceEntry);
    }

    private KitItemInfo findFontByPackage(String packageName)
    {
        // Only categories that have a key in CategoryMap are searched. The package name is
        // compared with each font's data directory, and the first match is returned.
        for (int category : (Set<Integer>) categories.keySet())
        {
            ArrayList list = (ArrayList) installedFonts.get(category);
            if (list == null)
            {
                continue;
            }
            for (KitItemInfo font : (ArrayList<KitItemInfo>) list)
            {
                if (packageName.equals(font.getDataDir()))
                {
                    return font;
                }
            }
        }
        return null;
    }

    @Override
    public void onResourceRemoved(ResourceEntry resourceEntry)
    {
        // The font is dropped from the list before its directory is deleted, and the directory is
        // deleted even when no installed font matched.
        KitItemInfo info = findFontByPackage(resourceEntry.getPackageName());
        if (info != null)
        {
            removeFont(info);
        }
        FileUtils.deleteFile(new File(getDataDirectory(resourceEntry.getPackageName())));
    }

    /**
     * Points channels whose preset file is missing to the installed font of the package named by the file's folder.
     */
    public static void relinkSheetPresets(ISolDoc doc)
    {
        Iterator<ISheet> iterator = Arrays.asList(doc.getSheets()).iterator();
        while (iterator.hasNext())
        {
            ISheet tmpSheet = iterator.next();
            // Only MIDI sheets with a non-null tag are relinked.
            if ((tmpSheet instanceof IMidiSheet) && tmpSheet.getTag() != null)
            {
                IMidiSheet sheet = (IMidiSheet) tmpSheet;
                for (IChannel channel : sheet.getChannels())
                {
                    String path = channel.getPresetFile();
                    if (getInstance().isResourcePath(path))
                    {
                        File file = new File(path);
                        if (!file.exists())
                        {
                            File parent = file.getParentFile();
                            if (parent != null)
                            {
                                // The folder name is used as the package name, e.g. a missing
                                // /fonts/p/a.sf2 is looked up under package p.
                                String fontDataFolder = parent.getName();
                                KitItemInfo font = getInstance().findFontByPackage(fontDataFolder);
                                if (font != null)
                                {
                                    String pathToRepair = font.getFontPath();
                                    // The reload keeps the channel's program id, parameter values,
                                    // bank, preset and router type and changes only the file; a
                                    // path equal to the current one is skipped.
                                    if (pathToRepair != null && !pathToRepair.equals(path))
                                    {
                                        channel.loadPresetFile(channel.getProgramId(), pathToRepair, channel.getParamValues(),
                                                channel.getBank(), channel.getPreset(), channel.getRouterType());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public InstrumentCategory getCategory(int category)
    {
        return ((InstrumentCategory) categories.get(category));
    }

    /**
     * Resolves a found font's kind to its InstrumentCategory and returns that category's id.
     */
    public int getFontCategoryId(int fontId)
    {
        KitItemInfo font = FontManager.getInstance().findFontById(fontId);
        return (font != null ? FontManager.getInstance().getCategory(font.getKind())
                : (InstrumentCategory) categories.get(Integer.valueOf(0))).getId();
    }
}
