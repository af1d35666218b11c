/*
 * Runs the app's Room database under Robolectric and checks what its DAOs and repositories write
 * and read back. Each test takes the shared database from ServiceRoomDatabase.getDatabase, writes
 * rows, then reads them back either directly or, for LiveData queries, through awaitValue, which
 * keeps pumping the main looper until an emitted value passes a predicate. assertReplaced runs the
 * same replace-by-id check on eight lookup tables, using the small (id, name) factories at the
 * end. One test opens a separate database file so that Room's schema check actually runs.
 */
package com.norrevel.pestwareapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norrevel.pestwareapp.db.dao.ExpenseDao;
import com.norrevel.pestwareapp.db.dao.MonitoringDao;
import com.norrevel.pestwareapp.db.dao.PhotoOfflineDao;
import com.norrevel.pestwareapp.db.dao.PlagueControlDao;
import com.norrevel.pestwareapp.db.dao.PlagueDao;
import com.norrevel.pestwareapp.db.dao.ServiceJsonDao;
import com.norrevel.pestwareapp.db.entity.CustomerInspectionEntity;
import com.norrevel.pestwareapp.db.entity.EstablishmentTypesEntity;
import com.norrevel.pestwareapp.db.entity.ExpenseEntity;
import com.norrevel.pestwareapp.db.entity.MonitoringJsonEntity;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.db.entity.PlagueCaptureEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlProductsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueEntity;
import com.norrevel.pestwareapp.db.entity.PlagueLightEntity;
import com.norrevel.pestwareapp.db.entity.ServiceJsonEntity;
import com.norrevel.pestwareapp.db.entity.SourcesOriginEntity;
import com.norrevel.pestwareapp.model.PaymentMethods;
import com.norrevel.pestwareapp.model.PaymentTypes;
import com.norrevel.pestwareapp.model.Product;
import com.norrevel.pestwareapp.repository.PhotoOfflineRepository;
import com.norrevel.pestwareapp.repository.PlagueControlRepository;
import com.norrevel.pestwareapp.repository.ServiceRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The Room database on its real schema, through the hand-written _Impl classes. The database is a
 * singleton that lives on between tests, so every test starts from emptied tables.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Section text for signature photos: getFirmByEvent is expected to return the photo with this
     * section, and getAllPhotosForCountByEvent to leave it out.
     */
    private static final String FIRMA = "Firma del Cliente";

    private Application app;
    private ServiceRoomDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = ServiceRoomDatabase.getDatabase(app);
        // Without this, counts such as loadServicesJson().size() == 2 would also include rows left
        // behind by earlier tests.
        db.clearAllTables();
    }

    @Test
    public void schemaPassesRoomValidationAndEveryDaoRunsOnIt() {
        // Room skips validation when it creates a fresh file and runs it after a migration, so a
        // separate file is created, stepped back one version and reopened with a no-op migration:
        // the reopen fails unless all 34 tables match what Room expects.
        ServiceRoomDatabase first = Room.databaseBuilder(app, ServiceRoomDatabase.class, "validacion").allowMainThreadQueries().build();
        first.getOpenHelper().getWritableDatabase().setVersion(53);
        first.close();
        ServiceRoomDatabase migrated = Room.databaseBuilder(app, ServiceRoomDatabase.class, "validacion").allowMainThreadQueries()
                .addMigrations(new Migration(53, 54) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                    }
                }).build();
        // The file is first opened by getWritableDatabase, which runs the migration and the check;
        // a mismatched table would throw here before the version could be read.
        assertEquals(54, migrated.getOpenHelper().getWritableDatabase().getVersion());
        migrated.close();

        // Each call compiles that DAO's statement against the tables of the shared database.
        db.serviceDao().getServiceDetail(1);
        db.eventDao().deleteEvents();
        db.plagueDao().savePlagues(Collections.emptyList());
        db.gradeInfestationDao().saveGradesInfestation(Collections.emptyList());
        db.orderCleaningsDao().saveOrderCleanings(Collections.emptyList());
        db.applicationMethodDao().saveApplicationMethods(Collections.emptyList());
        db.productDao().deleteProducts();
        db.paymentMethodDao().savePaymentMethods(Collections.emptyList());
        db.paymentTypeDao().savePaymentTypes(Collections.emptyList());
        db.serviceJsonDao().loadServicesJson();
        db.expenseJsonDao().loadExpensesJson();
        db.expenseDao().deleteById(1);
        db.voucherDao().saveVouchers(Collections.emptyList());
        db.conceptDao().saveConcepts(Collections.emptyList());
        db.inventoryDao().saveInventory(Collections.emptyList());
        db.monitoringDao().loadMonitoringJson();
        db.monitoringConditionDao().saveMonitoringCondition(Collections.emptyList());
        db.customerInspectionDao().saveCustomers(Collections.emptyList());
        db.inspectionsDao().saveInspections(Collections.emptyList());
        db.monitoringTreeDao().getNodeByIdNode("1");
        db.establishmentTypeDao().saveEstablishmentTypes(Collections.emptyList());
        db.sourceOriginDao().saveSourcesOrigin(Collections.emptyList());
        db.photoOfflineDao().getAllPhotosByEvent(1);
        db.placeInspectionDao().getPlaceInspectionByIdEvent(1);
        db.placeConditionDao().getPlaceConditionByIdEvent(1);
        db.plagueControlDao().getPlagueControlByIdEvent(1);
        db.casheDao().getCashesByIdEvent(1);
        // On the emptied tables this delete matches no row, so only the statement itself is
        // exercised.
        db.areaInspectionDao().deleteAll(1, "2024-01-01");
    }

    @Test
    public void lookupSavesReplaceTheRowWithTheSameId() throws Exception {
        PlagueDao plagues = db.plagueDao();
        // Each line pairs an (id, name) factory and a name getter with that DAO's list save and
        // LiveData load, so one helper covers all eight lookup tables.
        assertReplaced(DatabaseTest::plague, PlagueEntity::getName, plagues::savePlagues, plagues::loadPlagues);
        assertReplaced(DatabaseTest::plagueLight, PlagueLightEntity::getName, plagues::savePlaguesLight, plagues::loadPlaguesLight);
        assertReplaced(DatabaseTest::plagueCapture, PlagueCaptureEntity::getName, plagues::savePlaguesCapture, plagues::loadPlaguesCapture);
        // Product::new fits the factory shape only because Product has a constructor taking the id
        // and then the name.
        assertReplaced(Product::new, Product::getName, db.productDao()::saveProducts, db.productDao()::loadProducts);
        assertReplaced(DatabaseTest::paymentMethod, PaymentMethods::getName, db.paymentMethodDao()::savePaymentMethods, db.paymentMethodDao()::loadPaymentMethods);
        assertReplaced(DatabaseTest::paymentType, PaymentTypes::getName, db.paymentTypeDao()::savePaymentTypes, db.paymentTypeDao()::loadPaymentTypes);
        assertReplaced(DatabaseTest::establishmentType, EstablishmentTypesEntity::getName, db.establishmentTypeDao()::saveEstablishmentTypes, db.establishmentTypeDao()::loadEstablishmentTypes);
        assertReplaced(DatabaseTest::sourceOrigin, SourcesOriginEntity::getName, db.sourceOriginDao()::saveSourcesOrigin, db.sourceOriginDao()::loadSourcesOrigin);

        db.productDao().deleteProducts();
        // The isEmpty predicate skips any earlier non-empty emission that is still queued; if no
        // empty list arrives, awaitValue throws instead.
        assertTrue(awaitValue(db.productDao().loadProducts(), List::isEmpty).isEmpty());
    }

    @Test
    public void servicesJsonIsUpsertedUpdatedAndDeletedById() {
        ServiceJsonDao dao = db.serviceJsonDao();
        dao.saveServiceJson(new ServiceJsonEntity(10, "{\"a\":1}", 1, 3));
        // Id 10 is saved a second time, so this row replaces the first: the count is 2, not 3, and
        // the status read back is 2, not 3, which shows the fourth argument is the status.
        dao.saveServiceJson(new ServiceJsonEntity(10, "{\"a\":2}", 1, 2));
        dao.saveServiceJson(new ServiceJsonEntity(11, "{\"b\":1}", 1, 2));
        assertEquals(2, dao.loadServicesJson().size());
        assertEquals("{\"a\":2}", dao.getServiceJson(10).json);
        assertEquals(2, dao.getServiceJson(10).getStatus());

        dao.updateService(10, "{\"a\":3}");
        dao.updateActivityService(10, 5);
        dao.updateStatusService(10, 4);
        ServiceJsonEntity updated = dao.getServiceJson(10);
        assertEquals("{\"a\":3}", updated.json);
        assertEquals(5, updated.activity);
        assertEquals(4, updated.status);
        // Row 11 keeps its json and status after the three updates, so each update touched only
        // the row with id 10.
        ServiceJsonEntity other = dao.getServiceJson(11);
        assertEquals("{\"b\":1}", other.json);
        assertEquals(2, other.status);

        dao.deleteById(10);
        assertNull(dao.getServiceJson(10));
        // Once 10 is deleted, 11 is the only row, so get(0) is it.
        assertEquals(11, dao.loadServicesJson().get(0).getId());
    }

    @Test
    public void offlinePhotosGetNewIdsAndAreFoundByEventAndSection() {
        PhotoOfflineDao dao = db.photoOfflineDao();
        PhotoOfflineRepository repository = new PhotoOfflineRepository(app);
        dao.insert(new PhotoOfflineEntity(7, null, "/fotos/firma7.jpg", "aW1n", FIRMA, "0"));
        dao.insert(new PhotoOfflineEntity(7, null, "/fotos/area7.jpg", "aW1n", "Inspección del Lugar", "0"));
        dao.insert(new PhotoOfflineEntity(8, null, "/fotos/firma8.jpg", "aW1n", FIRMA, "0"));

        List<PhotoOfflineEntity> event7 = repository.getAllPhotosByEvent(7);
        assertEquals(2, event7.size());
        assertNotEquals(0, event7.get(0).getId());
        assertNotEquals(event7.get(0).getId(), event7.get(1).getId());

        PhotoOfflineEntity firm = repository.getFirmByEvent(7);
        assertEquals("/fotos/firma7.jpg", firm.getPath());
        assertEquals(FIRMA, firm.getSection());
        assertEquals(7, firm.getId_event());
        // Filtering by section and event: event 7 also has a FIRMA photo, and it must not appear
        // here.
        List<PhotoOfflineEntity> section = repository.getPhotosBySection(FIRMA, 8);
        assertEquals(1, section.size());
        assertEquals("/fotos/firma8.jpg", section.get(0).getPath());
        // Only event 7's photos whose section is not FIRMA remain, which leaves the area photo.
        List<PhotoOfflineEntity> withoutFirm = repository.getAllPhotosForCountByEvent(7, FIRMA);
        assertEquals(1, withoutFirm.size());
        assertEquals("/fotos/area7.jpg", withoutFirm.get(0).getPath());

        // AUTOINCREMENT never hands a deleted id out again.
        int highest = Math.max(event7.get(0).getId(), event7.get(1).getId());
        repository.deletePhoto(firm.getId());
        assertNull(repository.getPhotoById(firm.getId()));
        dao.insert(new PhotoOfflineEntity(7, null, "/fotos/firma7b.jpg", "aW1n", FIRMA, "0"));
        // For example, with ids 1 and 2 and the signature at 1 deleted, the new row must get 3,
        // not the freed 1.
        assertTrue(repository.getFirmByEvent(7).getId() > highest);
    }

    @Test
    public void monitoringKeepsOneRowPerService() {
        MonitoringDao dao = db.monitoringDao();
        // Two services, so the update of 21 can be shown to leave 22 unchanged.
        dao.saveMonitoringJson(new MonitoringJsonEntity(21, "{\"estaciones\":1}"));
        dao.saveMonitoringJson(new MonitoringJsonEntity(22, "{\"estaciones\":2}"));
        assertEquals(2, dao.loadMonitoringJson().size());

        dao.updateMonitoring(21, "{\"estaciones\":3}");
        assertEquals("{\"estaciones\":3}", dao.getMonitoringJson(21).json);
        assertEquals("{\"estaciones\":2}", dao.getMonitoringJson(22).json);
    }

    @Test
    public void plagueControlProductIsDeletedByControlAndProduct() {
        PlagueControlDao dao = db.plagueControlDao();
        // The third row mirrors the first (control 5, product 1 against control 1, product 5), so
        // a delete that matched only one column, or swapped the two, would remove it as well.
        dao.insertProduct(new PlagueControlProductsEntity(1, 5, "Cipermetrina", "10 ml", "1"));
        dao.insertProduct(new PlagueControlProductsEntity(1, 6, "Fipronil", "5 ml", "2"));
        dao.insertProduct(new PlagueControlProductsEntity(5, 1, "Deltametrina", "8 ml", "1"));

        new PlagueControlRepository(app).deleteProductById(1, 5);

        List<PlagueControlProductsEntity> control1 = dao.getProductsByControlId(1);
        assertEquals(1, control1.size());
        assertEquals(6, control1.get(0).getId_product());
        // Control 5 still has its row, so the delete matched on both the control and the product.
        assertEquals(1, dao.getProductsByControlId(5).size());
    }

    @Test
    public void serviceStatusUpdateReachesTheEventOfThatService() {
        // Events are inserted with raw SQL on the writable connection, with only id, idSo, status
        // and the three flags set.
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO events (id, idSo, status, is_shared, is_main, inspection) VALUES (?,?,?,0,0,0)", new Object[]{1, 4, 1});
        sql.execSQL("INSERT INTO events (id, idSo, status, is_shared, is_main, inspection) VALUES (?,?,?,0,0,0)", new Object[]{2, 300, 1});

        // As ServiceFormsActivity does through CommonViewModel: status 4 for service 300.
        new ServiceRepository().updateStatus(4, 300);

        // Because service 4 and status 4 share a number, swapping updateStatus's arguments would
        // set the row with idSo 4 to status 300 and fail the first check. Ordering by idSo fixes
        // which row is read first.
        Cursor cursor = db.query("SELECT idSo, status FROM events ORDER BY idSo", null);
        try {
            cursor.moveToNext();
            assertEquals(4, cursor.getInt(0));
            assertEquals(1, cursor.getInt(1));
            cursor.moveToNext();
            assertEquals(300, cursor.getInt(0));
            assertEquals(4, cursor.getInt(1));
        } finally {
            // The cursor is closed even when an assertion fails.
            cursor.close();
        }
    }

    @Test
    public void expensesLiveDataFollowsSavesAndDeletes() throws Exception {
        ExpenseDao dao = db.expenseDao();
        dao.saveExpenses(Arrays.asList(expense(31, "Gasolina", 2), expense(32, "Comida", 2)));
        // An expense saved on the device replaces the row with its id.
        dao.saveExpense(expense(32, "Comida del equipo", 1));

        // Waits for the list of two, since the replacing save may not have been emitted yet;
        // sortedNames makes the check independent of query order.
        List<ExpenseEntity> all = awaitValue(dao.loadExpenses(), list -> list.size() == 2);
        assertEquals(Arrays.asList("Comida del equipo", "Gasolina"), sortedNames(all, ExpenseEntity::getName));
        ExpenseEntity one = awaitValue(dao.getExpenseById(32), expense -> expense != null);
        assertEquals(1, one.getStatus());
        // Delta 0 is enough because the expense factory always stores exactly 150.5f.
        assertEquals(150.5f, one.getTotal(), 0f);
        assertEquals("$150.5", one.getAmount());

        dao.deleteById(32);
        // Waits until a null is emitted, which shows the row is gone; awaitValue returns that
        // null, and assertNull checks it.
        assertNull(awaitValue(dao.getExpenseById(32), expense -> expense == null));
        assertEquals(1, awaitValue(dao.loadExpenses(), list -> list.size() == 1).size());
    }

    @Test
    public void customersInspectionAreSavedAndLoaded() throws Exception {
        db.customerInspectionDao().saveCustomers(Arrays.asList(
                new CustomerInspectionEntity(1, 501, "Panadería Sol", "Av. Juárez 10", "2024-03-01", "10:00", "INS-9", "5551234567", 3),
                new CustomerInspectionEntity(2, 502, "Hotel Luna", "Calle 5", "2024-03-02", "12:30", "INS-10", "5557654321", 1)));
        db.customerInspectionDao().saveCustomers(Collections.singletonList(
                new CustomerInspectionEntity(2, 502, "Hotel Luna", "Calle 5", "2024-03-09", "09:15", "INS-11", "5557654321", 2)));

        List<CustomerInspectionEntity> customers = awaitValue(db.customerInspectionDao().loadCustomers(), list -> list.size() == 2);
        // The list order is not fixed, so the Hotel Luna row is picked by its id.
        CustomerInspectionEntity luna = customers.get(0).getId() == 2 ? customers.get(0) : customers.get(1);
        assertEquals(502, luna.getIdCustomer());
        assertEquals("INS-11", luna.getIdInspection());
        assertEquals("2024-03-09", luna.getDate());
        assertEquals("09:15", luna.getHour());
        assertEquals(2, luna.getCountInspections());
    }

    // --- helpers -------------------------------------------------------------------------------

    /**
     * Saves ids 1 and 2, saves id 1 again under a new name, and waits for the LiveData list to
     * show both rows with the new name.
     */
    private static <T> void assertReplaced(BiFunction<Integer, String, T> make, Function<T, String> name,
                                           Consumer<List<T>> save, Supplier<LiveData<List<T>>> load) throws InterruptedException {
        save.accept(Arrays.asList(make.apply(1, "Primero"), make.apply(2, "Segundo")));
        save.accept(Collections.singletonList(make.apply(1, "Primero corregido")));
        // The predicate needs both two rows and the corrected name, so an earlier emission still
        // showing "Primero" is passed over.
        List<T> rows = awaitValue(load.get(), list -> list.size() == 2 && list.stream().map(name).anyMatch("Primero corregido"::equals));
        assertEquals(Arrays.asList("Primero corregido", "Segundo"), sortedNames(rows, name));
    }

    /**
     * Observes until a value passes the check. Room computes LiveData on its IO executor and posts
     * to the main looper, so the looper is idled while polling.
     */
    private static <T> T awaitValue(LiveData<T> liveData, Predicate<T> check) throws InterruptedException {
        // Every emission is kept in arrival order, so a value delivered between polls is still
        // checked.
        final List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        liveData.observeForever(observer);
        try {
            // Up to 300 rounds with a 10 ms sleep each, about three seconds plus idling time,
            // before giving up.
            for (int i = 0; i < 300; i++) {
                // Runs the tasks posted to the main looper, which is where LiveData delivers
                // values to the observer.
                shadowOf(Looper.getMainLooper()).idle();
                // The first passing value in arrival order is returned, even if later emissions
                // arrived in the same round.
                for (T value : seen) {
                    if (check.test(value)) {
                        return value;
                    }
                }
                Thread.sleep(10);
            }
        } finally {
            // Runs on return and on timeout, so the observer does not stay attached to the
            // LiveData after this call.
            liveData.removeObserver(observer);
        }
        // The message lists every value seen, so a timeout shows what did arrive.
        throw new AssertionError("Ningún valor cumplió la condición: " + seen);
    }

    private static <T> List<String> sortedNames(List<T> rows, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T row : rows) {
            names.add(name.apply(row));
        }
        // Natural string order, for example "Comida del equipo" before "Gasolina", so the lists
        // can be compared with fixed expected lists.
        Collections.sort(names);
        return names;
    }

    private static ExpenseEntity expense(int id, String name, int status) {
        // Total 150.5f and amount "$150.5" are the same for every id, which lets the test check
        // them; the status argument is used in two positions.
        return new ExpenseEntity(id, "G-" + id, name, "Gasto de servicio", "2024-03-01", "Viáticos", 150.5f, 0,
                "Factura", "2024-03-01 10:00:00", status, "Efectivo", status, "$150.5", "#4caf50", 0);
    }

    /**
     * These factories match BiFunction<Integer, String, T> for assertReplaced and set only the id
     * and the name, leaving every other field at its default.
     */
    private static PlagueEntity plague(int id, String name) {
        PlagueEntity entity = new PlagueEntity();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }

    private static PlagueLightEntity plagueLight(int id, String name) {
        PlagueLightEntity entity = new PlagueLightEntity();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }

    private static PlagueCaptureEntity plagueCapture(int id, String name) {
        PlagueCaptureEntity entity = new PlagueCaptureEntity();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }

    /**
     * PaymentMethods and PaymentTypes come from the model package, not the entity package, but
     * they go through the same save and load check.
     */
    private static PaymentMethods paymentMethod(int id, String name) {
        PaymentMethods entity = new PaymentMethods();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }

    private static PaymentTypes paymentType(int id, String name) {
        PaymentTypes entity = new PaymentTypes();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }

    private static EstablishmentTypesEntity establishmentType(int id, String name) {
        EstablishmentTypesEntity entity = new EstablishmentTypesEntity();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }

    private static SourcesOriginEntity sourceOrigin(int id, String name) {
        SourcesOriginEntity entity = new SourcesOriginEntity();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }
}
