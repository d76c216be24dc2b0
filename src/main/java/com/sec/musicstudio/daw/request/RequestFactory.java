/*
 * A lazily created singleton that numbers requests from one counter and wraps each kind's
 * arguments into its params type before building the Request. Boolean arrays are boxed into new
 * lists, so the params never share the caller's array.
 */
package com.sec.musicstudio.daw.request;

import com.sec.musicstudio.daw.ActionType;
import com.sec.soloist.doc.project.ProjectType;

import java.util.ArrayList;
import java.util.List;

public class RequestFactory {
    private static RequestFactory instance;
    /**
     * Static and int-sized: ids start at 0 and rise by one per request, and past Integer.MAX_VALUE
     * the increment wraps to negative values.
     */
    private static int counter = 0;

    private RequestFactory() {
        counter = 0;
    }

    public static RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
        }

        return instance;
    }

    final long nextId() {
        return counter++;
    }

    public Request createWriteExternal(String outputPath, boolean[] selectedItems, ProjectType projectType) {
        // A null array throws on .length; an empty array yields an empty selection.
        List<Boolean> toList = new ArrayList<>(selectedItems.length);
        for (boolean selected : selectedItems) {
            toList.add(selected);
        }

        WriteExternalParams params = new WriteExternalParams(outputPath, projectType, toList);
        return create(ActionType.WriteExternal, params);
    }

    public Request createWriteSolDoc(boolean[] selectedTracks, boolean writeFullProject) {
        List<Boolean> toList = new ArrayList<>(selectedTracks.length);
        for (boolean track : selectedTracks) {
            toList.add(track);
        }

        WriteSolDocParams params = new WriteSolDocParams(toList, writeFullProject);
        return create(ActionType.WriteSolDoc, params);
    }

    public Request createReadExternal(String projectPath) {
        ReadExternalParams params = new ReadExternalParams(projectPath);
        return create(ActionType.ReadExternal, params);
    }

    private Request create(ActionType kind, RequestParams params) {
        return new Request(nextId(), kind, params);
    }
}
