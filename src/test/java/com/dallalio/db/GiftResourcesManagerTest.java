/*
 * Robolectric test of GiftResourcesManager's round trip keyed by gift id: it adds two rows, looks
 * one up and updates its status, deletes the other, and checks the lookups and the total count.
 */
package com.dallalio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftResourcesManagerTest {

    @Test
    public void storesFindsUpdatesAndDeletesRowsByGiftId() {
        Context context = RuntimeEnvironment.getApplication();
        GiftResourcesManager manager = GiftResourcesManager.getInstance();
        // Two rows with distinct gift ids, both starting at status 0, so unique() can tell them
        // apart.
        manager.addGiftResources(context, new GiftResources(null, "12", "http://x/12.zip", "100", 0));
        manager.addGiftResources(context, new GiftResources(null, "13", "http://x/13.zip", "200", 0));

        GiftResources row = manager.unique(context, "13");
        assertEquals("http://x/13.zip", row.getFile());
        row.setStatus(2);
        manager.updateGiftResources(context, row);
        assertEquals(2, manager.unique(context, "13").getStatus());

        manager.deleteGiftResources(context, manager.unique(context, "12"));
        assertNull(manager.unique(context, "12"));
        // A count of 1 holds only if the table was empty when this test's app started.
        assertEquals(1, manager.queryGiftResourcesAll(context).size());
    }
}
