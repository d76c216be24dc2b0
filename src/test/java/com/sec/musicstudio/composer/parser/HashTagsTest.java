package com.sec.musicstudio.composer.parser;

import static org.junit.Assert.assertSame;

import com.sec.musicstudio.composer.model2.Tag;
import com.sec.musicstudio.composer.model2.TagRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pack tags are kept by id; each id leads back to its own tag. */
@RunWith(RobolectricTestRunner.class)
public class HashTagsTest {

    /** Progressive was unreachable by its id: Motown had the same id and took its place. */
    @Test
    public void everyTagIsFoundByItsOwnId() {
        for (HashTags$tag tag : HashTags$tag.values()) {
            assertSame(tag, HashTags.getTagById(tag.id));
        }
        for (Tag tag : Tag.values()) {
            assertSame(tag, TagRegistry.findById(tag.id));
        }
    }
}
