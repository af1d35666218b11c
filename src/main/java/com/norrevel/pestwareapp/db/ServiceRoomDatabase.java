/*
 * Holds the app's single Room database, named "services_database", and gives out the DAO for each
 * table group. Every repository gets its DAO from getDatabase, so all of them share one instance
 * and one connection pool. Because the builder allows main-thread queries, repositories can call
 * their DAOs directly on the caller's thread. The destructive fallback means a schema version
 * change with no migration drops the tables and rebuilds them empty, so stored rows are lost.
 */
package com.norrevel.pestwareapp.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norrevel.pestwareapp.db.dao.ApplicationMethodDao;
import com.norrevel.pestwareapp.db.dao.AreaInspectionDao;
import com.norrevel.pestwareapp.db.dao.CasheDao;
import com.norrevel.pestwareapp.db.dao.ConceptDao;
import com.norrevel.pestwareapp.db.dao.CustomerInspectionDao;
import com.norrevel.pestwareapp.db.dao.EstablishmentTypeDao;
import com.norrevel.pestwareapp.db.dao.EventDao;
import com.norrevel.pestwareapp.db.dao.ExpenseDao;
import com.norrevel.pestwareapp.db.dao.ExpenseJsonDao;
import com.norrevel.pestwareapp.db.dao.GradeInfestationDao;
import com.norrevel.pestwareapp.db.dao.InspectionsDao;
import com.norrevel.pestwareapp.db.dao.InventoryDao;
import com.norrevel.pestwareapp.db.dao.MonitoringConditionDao;
import com.norrevel.pestwareapp.db.dao.MonitoringDao;
import com.norrevel.pestwareapp.db.dao.MonitoringTreeDao;
import com.norrevel.pestwareapp.db.dao.OrderCleaningsDao;
import com.norrevel.pestwareapp.db.dao.PaymentMethodDao;
import com.norrevel.pestwareapp.db.dao.PaymentTypeDao;
import com.norrevel.pestwareapp.db.dao.PhotoOfflineDao;
import com.norrevel.pestwareapp.db.dao.PlaceConditionDao;
import com.norrevel.pestwareapp.db.dao.PlaceInspectionDao;
import com.norrevel.pestwareapp.db.dao.PlagueControlDao;
import com.norrevel.pestwareapp.db.dao.PlagueDao;
import com.norrevel.pestwareapp.db.dao.ProductDao;
import com.norrevel.pestwareapp.db.dao.ServiceDao;
import com.norrevel.pestwareapp.db.dao.ServiceJsonDao;
import com.norrevel.pestwareapp.db.dao.SourceOriginDao;
import com.norrevel.pestwareapp.db.dao.VoucherDao;

/**
 * Room builds the concrete subclass from this abstract class, and that subclass supplies each DAO
 * accessor below.
 */
public abstract class ServiceRoomDatabase extends RoomDatabase {

  public abstract ServiceDao serviceDao();

  public abstract ConceptDao conceptDao();

  public abstract EstablishmentTypeDao establishmentTypeDao();

  public abstract SourceOriginDao sourceOriginDao();

  public abstract GradeInfestationDao gradeInfestationDao();

  public abstract MonitoringTreeDao monitoringTreeDao();

  public abstract MonitoringConditionDao monitoringConditionDao();

  public abstract MonitoringDao monitoringDao();

  public abstract ExpenseDao expenseDao();

  public abstract InventoryDao inventoryDao();

  public abstract ProductDao productDao();

  public abstract EventDao eventDao();

  public abstract VoucherDao voucherDao();

  public abstract ExpenseJsonDao expenseJsonDao();

  public abstract ApplicationMethodDao applicationMethodDao();

  public abstract PlagueDao plagueDao();

  public abstract PaymentMethodDao paymentMethodDao();

  public abstract PaymentTypeDao paymentTypeDao();

  public abstract ServiceJsonDao serviceJsonDao();

  public abstract OrderCleaningsDao orderCleaningsDao();

  public abstract CasheDao casheDao();

  public abstract InspectionsDao inspectionsDao();

  public abstract PlaceInspectionDao placeInspectionDao();

  public abstract AreaInspectionDao areaInspectionDao();

  public abstract CustomerInspectionDao customerInspectionDao();

  public abstract PlaceConditionDao placeConditionDao();

  public abstract PlagueControlDao plagueControlDao();

  public abstract PhotoOfflineDao photoOfflineDao();

  /**
   * The volatile write makes a fully built instance visible to other threads that skip the
   * synchronized block in getDatabase.
   */
  private static volatile ServiceRoomDatabase INSTANCE;

  public static ServiceRoomDatabase getDatabase(final Context context) {
    // Double-checked locking: the outer check avoids taking the lock once the instance exists. The
    // inner check stops two threads that both saw null from building two databases.
    if (INSTANCE == null) {
      synchronized (ServiceRoomDatabase.class) {
        if (INSTANCE == null) {
          // The application context is used so the singleton does not keep a passed-in Activity
          // alive. Whichever context the first caller passes, later calls ignore theirs.
          INSTANCE = Room.databaseBuilder(
            context.getApplicationContext(),
            ServiceRoomDatabase.class,
            "services_database"
          )
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build();
        }
      }
    }
    return INSTANCE;
  }

}
