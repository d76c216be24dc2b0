/*
 * Builds the list of instruments offered when adding a track, and renders each one as an
 * icon-and-label row. The constructor fills the list once from the host's document and the
 * instrument registry, so later document changes show up only in a new adapter. Type 2 offers
 * unfrozen wave sheets that name a registered instrument, plus the "Audio" instrument. Type 1
 * offers unfrozen MIDI sheets, plus every registered instrument except three excluded names; any
 * other type yields an empty list. In import mode the existing-sheet entries come first and carry
 * a track number, while new-track entries carry -1, which getView uses to choose the label.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooserAdapter extends BaseAdapter
{
   private final StudioBaseActivity host;
   private final boolean importMode;
   /**
    * Holds ChooserEntry objects in display order; every getter indexes straight into it, so an
    * out-of-range position throws.
    */
   private final List items = new ArrayList();
   /**
    * The chooser type from the constructor; only 1 and 2 add any entries.
    */
   private int mode;

   public Object getItem(int position)
   {
      return this.getEntry(position);
   }

   public ChooserAdapter(StudioBaseActivity host, int type, boolean importMode)
   {
      this.mode = type;
      this.host = host;
      this.importMode = importMode;
      // Must run after host and importMode are assigned, because populateItems reads both.
      this.populateItems();
   }

   public int getCount()
   {
      return this.items.size();
   }

   public ChooserEntry getEntry(int position)
   {
      return (ChooserEntry) this.items.get(position);
   }

   public long getItemId(int position)
   {
      // The id is just the position, since the list never changes after construction.
      return (long) position;
   }

   public View getView(int position, View convertView, ViewGroup parent)
   {
      View row = convertView;

      // Inflates and caches the two child views only when no recycled row is given; a recycled row
      // already carries its holder in its tag.
      if (row == null)
      {
         ChooserItemHolder holder = new ChooserItemHolder();
         row = this.host.getLayoutInflater().inflate(R.layout.app_one_item, (ViewGroup) null);
         holder.icon = (ImageView) row.findViewById(R.id.app_one_item_img);
         holder.label = (TextView) row.findViewById(R.id.app_one_item_name);
         row.setTag(holder);
      }

      ChooserEntry entry = this.getEntry(position);
      ChooserItemHolder holder = (ChooserItemHolder) row.getTag();
      holder.icon.setImageDrawable(entry.icon);

      // A track number other than -1 marks an existing sheet, labelled by its number; otherwise
      // the entry is a new track, labelled with the import template in import mode or with the
      // plain title.
      if (((ChooserEntry) this.items.get(position)).trackNumber != -1)
      {
         holder.label.setText(String.format(this.host.getResources().getString(R.string.track_num),
               Integer.valueOf(entry.trackNumber)));
      }
      else if (this.importMode)
      {
         holder.label.setText(String.format(this.host.getResources().getString(R.string.new_track_to_import),
               entry.displayName));
      }
      else
      {
         holder.label.setText(entry.displayName);
      }

      return row;
   }

   private void populateItems()
   {
      ISolDoc doc = this.host.getSolDoc();

      if (this.mode == 2)
      {
         if (this.importMode)
         {
            ISheet[] sheets;
            int sheetCount = (sheets = doc.getSheets()).length;

            for (int index = 0; index < sheetCount; ++index)
            {
               ISheet sheet = sheets[index];

               // Only wave-mode, unfrozen sheets qualify, and only when their "PackageName" extra
               // resolves to a registered instrument; other sheets are skipped silently.
               if (sheet != null && sheet.getMode() == ISheet.MODE_WAVE && !sheet.isFrozen())
               {
                  String packageName = sheet.getExtra("PackageName");

                  if (packageName != null)
                  {
                     Instrument instrument = InstrumentRegistry.findByName(packageName);

                     if (instrument != null)
                     {
                        // The track number comes from the sheet index at three sheets per track:
                        // index 7 gives 7 / 3 + 1 = 3, and indexes 6 to 8 all map to track 3.
                        this.items.add(new ChooserEntry(this.host, instrument,
                              doc.getIndexOfSheet(sheet) / 3 + 1));
                     }
                  }
               }
            }
         }

         // New-track entries are added only while fewer than Config.MAX_TRACK tracks exist. At the
         // limit the list holds only the existing sheets, or nothing outside import mode.
         if (!this.isTrackLimitReached())
         {
            Instrument audioInstrument = InstrumentRegistry.findByName("Audio");

            if (audioInstrument != null)
            {
               this.items.add(new ChooserEntry(this.host, audioInstrument, -1));
            }
         }
      }
      else if (this.mode == 1)
      {
         if (this.importMode)
         {
            ISheet[] sheets;
            int sheetCount = (sheets = doc.getSheets()).length;

            for (int index = 0; index < sheetCount; ++index)
            {
               ISheet sheet = sheets[index];

               // Same walk as the wave case, but for MIDI-mode sheets.
               if (sheet != null && sheet.getMode() == ISheet.MODE_MIDI && !sheet.isFrozen())
               {
                  String packageName = sheet.getExtra("PackageName");

                  if (packageName != null)
                  {
                     Instrument instrument = InstrumentRegistry.findByName(packageName);

                     if (instrument != null)
                     {
                        this.items.add(new ChooserEntry(this.host, instrument,
                              doc.getIndexOfSheet(sheet) / 3 + 1));
                     }
                  }
               }
            }
         }

         if (!this.isTrackLimitReached())
         {
            Iterator instruments = InstrumentRegistry.getAllInstruments().iterator();

            while (instruments.hasNext())
            {
               Instrument item = (Instrument) instruments.next();

               // Every other registered instrument becomes a new-track entry, in the registry's
               // iteration order.
               if (!item.getName().equals("Audio") && !item.getName().equals("Looper")
                     && !item.getName().equals("AnalogSyntheszier"))
               {
                  this.items.add(new ChooserEntry(this.host, item, -1));
               }
            }
         }
      }
   }

   /**
    * These three getters read the entry at a list position, matching the positions the list view
    * reports.
    */
   public Instrument getInstrumentAt(int index)
   {
      return ((ChooserEntry) this.items.get(index)).instrument;
   }

   public int getTrackNumberAt(int index)
   {
      return ((ChooserEntry) this.items.get(index)).trackNumber;
   }

   public String getPackageNameAt(int index)
   {
      return ((ChooserEntry) this.items.get(index)).packageName;
   }

   /**
    * Counts tracks by sheet tag: a sheet counts when its tag contains "CTRL" but not "EVENT"; null
    * sheets and null tags are skipped. For example, tags "CTRL", "CTRL_EVENT" and "AUDIO" count as
    * one track.
    */
   private boolean isTrackLimitReached()
   {
      ISheet[] sheets = this.host.getSolDoc().getSheets();
      int count = 0;
      ISheet[] sheetArray = sheets;
      int sheetCount = sheets.length;

      for (int index = 0; index < sheetCount; ++index)
      {
         ISheet sheet = sheetArray[index];
         String id = sheet != null ? sheet.getTag() : null;

         if (id != null && id.contains("CTRL") && !id.contains("EVENT"))
         {
            ++count;
         }
      }

      return count >= Config.MAX_TRACK;
   }
}
