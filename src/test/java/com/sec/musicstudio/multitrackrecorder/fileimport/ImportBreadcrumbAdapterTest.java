package com.sec.musicstudio.multitrackrecorder.fileimport;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sec.musicstudio.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Browsing storage in the import screen: the breadcrumb bar shows the folders below the root. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportBreadcrumbAdapterTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void crumbsNameTheFoldersBelowTheRootAndAClickReportsTheFolder() throws Exception {
        File root = storage.getRoot();
        File deepest = new File(root, "Music/Projects");
        assertEquals(true, deepest.mkdirs());

        ImportBreadcrumbAdapter adapter = new ImportBreadcrumbAdapter();
        final List<BreadcrumbItem> clicked = new ArrayList<>();
        adapter.addListener(new BreadcrumbListener() {
            @Override
            public void onCrumbClicked(BreadcrumbItem item) {
                clicked.add(item);
            }
        });
        adapter.setBreadcrumbPath(root.getPath(), deepest.getPath());

        RecyclerView bar = new RecyclerView(RuntimeEnvironment.getApplication());
        bar.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication(),
                LinearLayoutManager.HORIZONTAL, false));
        bar.setAdapter(adapter);
        bar.measure(0, 0);
        bar.layout(0, 0, 1000, 100);

        assertEquals(2, adapter.getItemCount());
        assertEquals("Music", ((TextView) bar.getChildAt(0).findViewById(R.id.import_file_breadcrumb_name)).getText().toString());
        bar.getChildAt(0).performClick();
        assertEquals(new File(root, "Music").getPath(), clicked.get(0).path);
    }
}
