package co.belvino.os.contentproviders.orders.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrdersProviderTest {

    /** Stand-in of the terminal's orders provider: the orders table in an in-memory SQLite database. */
    public static class OrdersProviderStandIn extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE orders (_id INTEGER PRIMARY KEY, createdat INTEGER, updatedat INTEGER,"
                    + " customeruserid INTEGER, parentid TEXT, orderid TEXT NOT NULL, ordernumber TEXT, notes TEXT,"
                    + " tax_exempted INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getLastPathSegment(), null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getLastPathSegment(), values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getLastPathSegment(), selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public void shutdown() {
            db.close();
        }
    }

    private OrdersProviderStandIn provider;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        provider = Robolectric.buildContentProvider(OrdersProviderStandIn.class).create(OrdersColumns.AUTHORITY).get();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() {
        provider.shutdown();
    }

    private void insert(String orderId, String number, Long customer, long createdAt, Boolean taxExempted) {
        OrdersContentValues values = new OrdersContentValues()
                .putOrderid(orderId).putOrdernumber(number).putCustomeruserid(customer)
                .putCreatedat(new Date(createdAt)).putTaxExempted(taxExempted);
        resolver.insert(values.uri(), values.values());
    }

    private List<String> orderIds(OrdersSelection selection) {
        List<String> ids = new ArrayList<>();
        try (OrdersCursor cursor = selection.query(resolver, null, OrdersColumns._ID)) {
            while (cursor.moveToNext()) ids.add(cursor.getOrderid());
        }
        return ids;
    }

    @Test
    public void orderIsReadThroughItsSelectionAndCursor() {
        insert("A-1", "1001", 42L, 1500L, true);
        insert("A-2", "1002", null, 2500L, false);

        OrdersCursor cursor = new OrdersSelection().orderid("A-2").query(resolver);
        assertTrue(cursor.moveToFirst());
        assertEquals("A-2", cursor.getOrderid());
        assertEquals("1002", cursor.getOrdernumber());
        assertEquals(new Date(2500L), cursor.getCreatedat());
        assertNull(cursor.getCustomeruserid());
        assertNull(cursor.getNotes());
        assertEquals(Boolean.FALSE, cursor.getTaxExempted());
        assertFalse(cursor.moveToNext());
        cursor.close();
    }

    @Test
    public void filtersJoinWithAndAndTheValuesOfOneFilterWithOr() {
        insert("A-1", "1001", 42L, 1500L, true);
        insert("A-2", "1002", null, 2500L, false);
        insert("B-3", "1003", 7L, 3500L, null);

        assertEquals(List.of("A-1", "B-3"), orderIds(new OrdersSelection().orderid("A-1", "B-3")));
        assertEquals(List.of("A-2"), orderIds(new OrdersSelection().customeruserid((Long) null)));
        assertEquals(List.of("A-1"), orderIds(new OrdersSelection().customeruseridNot(7L, null)));
        assertEquals(List.of("A-1", "A-2"), orderIds(new OrdersSelection().orderidLike("A-%")));
        assertEquals(List.of("A-2", "B-3"), orderIds(new OrdersSelection().createdatAfter(new Date(1500L))));
        assertEquals(List.of("A-1"), orderIds(new OrdersSelection().tax_exempted(true)));
        assertEquals(List.of("A-2"), orderIds(new OrdersSelection().orderidLike("A-%").createdatAfterEq(new Date(2500L))));
        assertEquals(List.of("A-1", "A-2", "B-3"), orderIds(new OrdersSelection()));
    }

    @Test
    public void updateChangesOnlyTheSelectedOrders() {
        insert("A-1", "1001", 42L, 1500L, true);
        insert("A-2", "1002", null, 2500L, false);

        int changed = new OrdersContentValues().putNotes("entregue").update(resolver, new OrdersSelection().ordernumber("1002"));

        assertEquals(1, changed);
        assertEquals(List.of("A-2"), orderIds(new OrdersSelection().notes("entregue")));
        assertEquals(List.of("A-1"), orderIds(new OrdersSelection().notes((String) null)));
    }

    @Test
    public void aColumnLeftOutOfTheProjectionCannotBeRead() {
        insert("A-1", "1001", 42L, 1500L, true);

        try (OrdersCursor cursor = new OrdersSelection().query(resolver, new String[]{OrdersColumns.ORDERID})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("A-1", cursor.getOrderid());
            cursor.getNotes();
            fail("notes is not in the projection");
        } catch (IllegalArgumentException expected) {
        }
    }
}
