/*
 * Stores and reads Service records in the SQLite table `events` through Room. Each write is a
 * batch upsert, a status change by idSo or a full delete, and each runs in its own transaction on
 * the shared RoomDatabase, using SharedSQLiteStatement objects that are compiled once and borrowed
 * per call. Each read binds its date or range arguments into a pooled RoomSQLiteQuery and passes a
 * Callable to the invalidation tracker. The tracker returns LiveData that re-runs the query
 * whenever `events` changes, so a write made here re-emits every observed list. The INSERT column
 * order, the bind indices and the Service constructor arguments must stay aligned position by
 * position.
 */
package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.model.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements EventDao against the single table `events`. Apart from the database handle and three
 * reusable prepared statements, it keeps no state between calls, so one instance can serve every
 * caller of the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Every operation in this class goes through this handle: the transaction calls, the thread
  // assertion and the invalidation tracker that drives the LiveData queries. Writes through it are
  // what make the observed lists refresh.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement and the bind logic that maps one Service onto
  // its 46 placeholders. saveEvents reuses it for each element of a list.
  private final EntityInsertionAdapter<Service> __insertionAdapterOfService;

  // A single compiled UPDATE that updateStatus borrows with acquire and hands back with release,
  // so repeated status changes do not recompile the SQL.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // A compiled DELETE of the whole table, borrowed and returned the same way by deleteEvents.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvents;

  // Only builds the three statement holders here; their createQuery text is compiled when a
  // statement is first needed, so constructing the DAO does no SQL work.
  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the SQL text below with a bind method. Room calls bind once per
    // entity before executing the statement.
    this.__insertionAdapterOfService = new EntityInsertionAdapter<Service>(__db) {
      @Override
      public String createQuery() {
        // Lists 46 columns and 46 placeholders. The Nth column receives whatever bind puts at
        // index N, so adding, removing or reordering a column means changing this list, every
        // index in bind and the Service constructor call in each read method. OR REPLACE means a
        // row that clashes with an existing one on a unique or primary key replaces it instead of
        // failing, which lets saveEvents refresh rows that are already stored.
        return "INSERT OR REPLACE INTO `events` (`id`,`title`,`idEmployee`,`initialHour`,`finalHour`,`initialDate`,`customer`,`cellphone`,`colony`,`establishmentName`,`total`,`street`,`addressNumber`,`plague`,`color`,`idServiceOrder`,`idSo`,`observations`,`status`,`userScheduleService`,`email`,`warranty`,`reinforcement`,`tracing`,`type`,`address`,`aditionalAddress`,`date`,`hour`,`totalC`,`etiqueta`,`etiquetaPayment`,`etiquetaColor`,`payment`,`conditions`,`inhabitants`,`mascots`,`priceReinforcement`,`monitoring`,`idCustomer`,`plaguesQuote`,`idOrderEncode`,`is_shared`,`is_main`,`inspection`,`technician`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders for one Service. Most fields have a null branch that writes SQL
      // NULL, because the typed bind calls cannot take a Java null. Indices are 1-based and follow
      // the column list exactly.
      @Override
      public void bind(SupportSQLiteStatement stmt, Service value) {
        // A null id goes in as NULL rather than being skipped; how the table treats a NULL key
        // depends on its schema.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // Numeric identifiers go through bindLong. On the read side the same column comes back
          // through getInt into an Integer.
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // idEmployee follows the same null-or-long rule as id and takes the third placeholder.
        if (value.getIdEmployee() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdEmployee());
        }
        // The time and date fields are stored as text. The read queries filter on initialDate and
        // sort on initialHour, so their text order decides the ordering.
        if (value.getInitialHour() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInitialHour());
        }
        if (value.getFinalHour() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFinalHour());
        }
        // initialDate is the column every read method filters on. A row bound with NULL here never
        // satisfies `= ?` or `BETWEEN`, so it never appears in any of the lists below.
        if (value.getInitialDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInitialDate());
        }
        if (value.getCustomer() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomer());
        }
        if (value.getCellphone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCellphone());
        }
        if (value.getColony() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColony());
        }
        if (value.getEstablishmentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEstablishmentName());
        }
        // total is the first floating-point column and is written with bindDouble. On reads a NULL
        // becomes a null Double rather than zero.
        if (value.getTotal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTotal());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStreet());
        }
        if (value.getAddressNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressNumber());
        }
        if (value.getPlague() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlague());
        }
        if (value.getColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getColor());
        }
        // idServiceOrder is bound as text, while idSo at index 17 is bound as a number. They are
        // separate columns, and updateStatus matches on idSo only.
        if (value.getIdServiceOrder() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIdServiceOrder());
        }
        // idSo is the key updateStatus uses in its WHERE clause. A row stored with NULL here can
        // never be reached by that update.
        if (value.getIdSo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getIdSo());
        }
        if (value.getObservations() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getObservations());
        }
        // status is the column updateStatus rewrites. It is stored as an integer and read back as
        // a nullable Integer.
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getStatus());
        }
        if (value.getUserScheduleService() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserScheduleService());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmail());
        }
        // warranty, reinforcement and tracing each take the nullable-long path at indices 22 to
        // 24.
        if (value.getWarranty() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getWarranty());
        }
        if (value.getReinforcement() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getReinforcement());
        }
        if (value.getTracing() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getTracing());
        }
        if (value.getType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getType());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAddress());
        }
        if (value.getAditionalAddress() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAditionalAddress());
        }
        if (value.getDate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDate());
        }
        if (value.getHour() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHour());
        }
        // totalC is stored as text, separately from the numeric total at index 11, so the two can
        // hold different representations.
        if (value.getTotalC() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTotalC());
        }
        // etiqueta is the column that loadCanceledEvents and loadFinishedEvents compare against
        // fixed literals. The string written here decides which of those lists a row shows up in.
        if (value.getEtiqueta() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEtiqueta());
        }
        if (value.getEtiquetaPayment() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getEtiquetaPayment());
        }
        if (value.getEtiquetaColor() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getEtiquetaColor());
        }
        // payment is numeric, unlike etiquetaPayment just above, which is text.
        if (value.getPayment() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getPayment());
        }
        if (value.getConditions() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getConditions());
        }
        if (value.getInhabitants() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getInhabitants());
        }
        if (value.getMascots() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMascots());
        }
        // priceReinforcement is the second bindDouble column. Its null branch keeps a missing
        // price as NULL instead of 0.0.
        if (value.getPriceReinforcement() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getPriceReinforcement());
        }
        if (value.getMonitoring() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getMonitoring());
        }
        // idCustomer takes index 40 through bindLong.
        if (value.getIdCustomer() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getIdCustomer());
        }
        if (value.getPlaguesQuote() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPlaguesQuote());
        }
        if (value.getIdOrderEncode() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getIdOrderEncode());
        }
        // These three fields are bound with no null branch, so every insert writes a concrete
        // number for is_shared, is_main and inspection. The read side matches this with plain
        // getInt into primitive ints.
        stmt.bindLong(43, value.getIs_shared());
        stmt.bindLong(44, value.getIs_main());
        stmt.bindLong(45, value.getInspection());
        // technician is the last placeholder, index 46. A new column appended to the list would
        // need index 47 here and a matching extra `?` in the VALUES clause.
        if (value.getTechnician() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getTechnician());
        }
      }
    };
    // Prepared holder for the status change that updateStatus uses. It is compiled on first
    // acquire and then reused.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new status and the second is the idSo to match.
        // updateStatus binds them in that order.
        final String _query = "UPDATE events SET status = ? WHERE idSo = ?";
        return _query;
      }
    };
    // Prepared holder for clearing the table, used only by deleteEvents.
    this.__preparedStmtOfDeleteEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no placeholders, so every row in `events` is removed each time
        // it runs.
        final String _query = "DELETE FROM events";
        return _query;
      }
    };
  }

  // Upserts a whole list in one transaction. Either every element is written or, if any insert
  // throws, none are, because setTransactionSuccessful is never reached and endTransaction rolls
  // back. Observed LiveData re-queries once after the commit, not once per row.
  @Override
  public void saveEvents(List<Service> events) {
    // Room's guard that fails fast if this blocking call is made while a coroutine-based
    // transaction is suspended on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the shared INSERT once for each element, in list order. If two elements
      // clash on a key, the later one replaces the earlier one. An empty list commits without
      // changing any rows.
      __insertionAdapterOfService.insert(events);
      // Marks the batch for commit. Without this call the endTransaction in finally would discard
      // all the inserts.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws, so the transaction never stays open on this connection.
      // It commits or rolls back depending on whether the line above was reached.
      __db.endTransaction();
    }
  }

  // Sets status on every row whose idSo equals the argument. If no row matches, nothing changes
  // and no error is raised. Because `events` is modified inside a transaction, any LiveData list
  // that shows the affected rows re-emits with the new status.
  @Override
  public void updateStatus(int status, int idSo) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled UPDATE. It must be given back by release in the finally block,
    // or later callers would have to compile a fresh statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Index 1 is the `status = ?` placeholder, so the new value is bound first.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // Index 2 is the `idSo = ?` placeholder. For example, updateStatus(3, 120) runs UPDATE events
    // SET status = 3 WHERE idSo = 120.
    _stmt.bindLong(_argIndex, idSo);
    // The transaction is opened after binding, so a failure here still reaches the finally block
    // that returns the statement.
    __db.beginTransaction();
    try {
      // Returns the number of affected rows, which this method ignores. Callers cannot tell
      // whether any row matched the given idSo.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction before the statement is released. The release in the finally block
      // runs even when the update or the commit throws.
      __db.endTransaction();
      // Returns the borrowed statement so the next updateStatus call can reuse it.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Empties the whole table in one transaction. Every observed list then re-queries and emits an
  // empty list until saveEvents writes rows again.
  @Override
  public void deleteEvents() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared DELETE. No arguments need binding because the SQL has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvents.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows. The affected count is discarded, and an already empty table simply
      // commits with no change.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction before the statement is handed back, the same order as in
      // updateStatus.
      __db.endTransaction();
      __preparedStmtOfDeleteEvents.release(_stmt);
    }
  }

  // Returns a live list of events whose initialDate lies in the range from to to. The list is
  // recomputed whenever the table changes. The bounds are compared as text and are inclusive, so
  // rows equal to either bound are included, and a from that sorts after to gives an empty list.
  @Override
  public LiveData<List<Service>> loadEvents(String from, String to) {
    // Sorts by initialDate descending, then by initialHour ascending within the same date, so the
    // newest day comes first and its events run earliest to latest.
    final String _sql = "SELECT * FROM events WHERE initialDate BETWEEN ? AND ? ORDER BY initialDate DESC, initialHour ASC";
    // Takes a pooled query object sized for exactly two arguments. The count must match the number
    // of `?` in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound is written as SQL NULL. A BETWEEN with a NULL end is never true, so a null from
    // or to produces an empty list rather than an open-ended range.
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    // The second placeholder is the upper bound of BETWEEN, so the arguments must arrive as
    // (lower, upper).
    _argIndex = 2;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    // Registers the Callable against the table `events`. The LiveData runs it while it has active
    // observers and runs it again after any committed write to that table, including writes from
    // saveEvents, updateStatus and deleteEvents. The false flag means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        // Executes the bound statement on each run. The same _statement object, with the same
        // arguments, is reused every time the LiveData refreshes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up each column by name in the SELECT * result, so the physical column order of
          // the table does not matter here. If a column is missing, the lookup throws instead of
          // returning a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIdEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "idEmployee");
          final int _cursorIndexOfInitialHour = CursorUtil.getColumnIndexOrThrow(_cursor, "initialHour");
          final int _cursorIndexOfFinalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHour");
          final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initialDate");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfColony = CursorUtil.getColumnIndexOrThrow(_cursor, "colony");
          final int _cursorIndexOfEstablishmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentName");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNumber");
          final int _cursorIndexOfPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "plague");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIdServiceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "idServiceOrder");
          final int _cursorIndexOfIdSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idSo");
          final int _cursorIndexOfObservations = CursorUtil.getColumnIndexOrThrow(_cursor, "observations");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserScheduleService = CursorUtil.getColumnIndexOrThrow(_cursor, "userScheduleService");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty");
          final int _cursorIndexOfReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "reinforcement");
          final int _cursorIndexOfTracing = CursorUtil.getColumnIndexOrThrow(_cursor, "tracing");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAditionalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "aditionalAddress");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfTotalC = CursorUtil.getColumnIndexOrThrow(_cursor, "totalC");
          final int _cursorIndexOfEtiqueta = CursorUtil.getColumnIndexOrThrow(_cursor, "etiqueta");
          final int _cursorIndexOfEtiquetaPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaPayment");
          final int _cursorIndexOfEtiquetaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaColor");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
          final int _cursorIndexOfMascots = CursorUtil.getColumnIndexOrThrow(_cursor, "mascots");
          final int _cursorIndexOfPriceReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "priceReinforcement");
          final int _cursorIndexOfMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring");
          final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
          final int _cursorIndexOfPlaguesQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "plaguesQuote");
          final int _cursorIndexOfIdOrderEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "idOrderEncode");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection");
          final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
          // Presizes the list to the row count so adding items never has to grow the backing
          // array.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          // Walks the rows in the order set by ORDER BY and turns each one into a Service. An
          // empty result leaves the loop unrun and returns an empty list, not null.
          while(_cursor.moveToNext()) {
            final Service _item;
            final Integer _tmpId;
            // Integer columns are checked with isNull first because getInt cannot express NULL.
            // Without the check, a missing id would turn into a real-looking number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            // Text columns need no check because getString already returns null for a NULL cell.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpIdEmployee;
            if (_cursor.isNull(_cursorIndexOfIdEmployee)) {
              _tmpIdEmployee = null;
            } else {
              _tmpIdEmployee = _cursor.getInt(_cursorIndexOfIdEmployee);
            }
            final String _tmpInitialHour;
            _tmpInitialHour = _cursor.getString(_cursorIndexOfInitialHour);
            final String _tmpFinalHour;
            _tmpFinalHour = _cursor.getString(_cursorIndexOfFinalHour);
            final String _tmpInitialDate;
            _tmpInitialDate = _cursor.getString(_cursorIndexOfInitialDate);
            final String _tmpCustomer;
            _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpColony;
            _tmpColony = _cursor.getString(_cursorIndexOfColony);
            final String _tmpEstablishmentName;
            _tmpEstablishmentName = _cursor.getString(_cursorIndexOfEstablishmentName);
            // Floating-point columns follow the same isNull-then-read pattern, so a missing total
            // stays null rather than 0.0.
            final Double _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            }
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpAddressNumber;
            _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
            final String _tmpPlague;
            _tmpPlague = _cursor.getString(_cursorIndexOfPlague);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpIdServiceOrder;
            _tmpIdServiceOrder = _cursor.getString(_cursorIndexOfIdServiceOrder);
            final Integer _tmpIdSo;
            if (_cursor.isNull(_cursorIndexOfIdSo)) {
              _tmpIdSo = null;
            } else {
              _tmpIdSo = _cursor.getInt(_cursorIndexOfIdSo);
            }
            final String _tmpObservations;
            _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserScheduleService;
            _tmpUserScheduleService = _cursor.getString(_cursorIndexOfUserScheduleService);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Integer _tmpWarranty;
            if (_cursor.isNull(_cursorIndexOfWarranty)) {
              _tmpWarranty = null;
            } else {
              _tmpWarranty = _cursor.getInt(_cursorIndexOfWarranty);
            }
            final Integer _tmpReinforcement;
            if (_cursor.isNull(_cursorIndexOfReinforcement)) {
              _tmpReinforcement = null;
            } else {
              _tmpReinforcement = _cursor.getInt(_cursorIndexOfReinforcement);
            }
            final Integer _tmpTracing;
            if (_cursor.isNull(_cursorIndexOfTracing)) {
              _tmpTracing = null;
            } else {
              _tmpTracing = _cursor.getInt(_cursorIndexOfTracing);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAditionalAddress;
            _tmpAditionalAddress = _cursor.getString(_cursorIndexOfAditionalAddress);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpHour;
            _tmpHour = _cursor.getString(_cursorIndexOfHour);
            final String _tmpTotalC;
            _tmpTotalC = _cursor.getString(_cursorIndexOfTotalC);
            final String _tmpEtiqueta;
            _tmpEtiqueta = _cursor.getString(_cursorIndexOfEtiqueta);
            final String _tmpEtiquetaPayment;
            _tmpEtiquetaPayment = _cursor.getString(_cursorIndexOfEtiquetaPayment);
            final String _tmpEtiquetaColor;
            _tmpEtiquetaColor = _cursor.getString(_cursorIndexOfEtiquetaColor);
            final Integer _tmpPayment;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmpPayment = null;
            } else {
              _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
            }
            final String _tmpConditions;
            _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
            final String _tmpInhabitants;
            _tmpInhabitants = _cursor.getString(_cursorIndexOfInhabitants);
            final String _tmpMascots;
            _tmpMascots = _cursor.getString(_cursorIndexOfMascots);
            final Double _tmpPriceReinforcement;
            if (_cursor.isNull(_cursorIndexOfPriceReinforcement)) {
              _tmpPriceReinforcement = null;
            } else {
              _tmpPriceReinforcement = _cursor.getDouble(_cursorIndexOfPriceReinforcement);
            }
            final Integer _tmpMonitoring;
            if (_cursor.isNull(_cursorIndexOfMonitoring)) {
              _tmpMonitoring = null;
            } else {
              _tmpMonitoring = _cursor.getInt(_cursorIndexOfMonitoring);
            }
            final Integer _tmpIdCustomer;
            if (_cursor.isNull(_cursorIndexOfIdCustomer)) {
              _tmpIdCustomer = null;
            } else {
              _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
            }
            final String _tmpPlaguesQuote;
            _tmpPlaguesQuote = _cursor.getString(_cursorIndexOfPlaguesQuote);
            final String _tmpIdOrderEncode;
            _tmpIdOrderEncode = _cursor.getString(_cursorIndexOfIdOrderEncode);
            // These three columns are read straight into primitive ints with no null branch,
            // matching the unconditional binds on the write side.
            final int _tmpIs_shared;
            _tmpIs_shared = _cursor.getInt(_cursorIndexOfIsShared);
            final int _tmpIs_main;
            _tmpIs_main = _cursor.getInt(_cursorIndexOfIsMain);
            final int _tmpInspection;
            _tmpInspection = _cursor.getInt(_cursorIndexOfInspection);
            final String _tmpTechnician;
            _tmpTechnician = _cursor.getString(_cursorIndexOfTechnician);
            // The constructor arguments follow the column order of the INSERT, from id to
            // technician. Changing the Service constructor means updating this call in all six
            // read methods.
            _item = new Service(_tmpId,_tmpTitle,_tmpIdEmployee,_tmpInitialHour,_tmpFinalHour,_tmpInitialDate,_tmpCustomer,_tmpCellphone,_tmpColony,_tmpEstablishmentName,_tmpTotal,_tmpStreet,_tmpAddressNumber,_tmpPlague,_tmpColor,_tmpIdServiceOrder,_tmpIdSo,_tmpObservations,_tmpStatus,_tmpUserScheduleService,_tmpEmail,_tmpWarranty,_tmpReinforcement,_tmpTracing,_tmpType,_tmpAddress,_tmpAditionalAddress,_tmpDate,_tmpHour,_tmpTotalC,_tmpEtiqueta,_tmpEtiquetaPayment,_tmpEtiquetaColor,_tmpPayment,_tmpConditions,_tmpInhabitants,_tmpMascots,_tmpPriceReinforcement,_tmpMonitoring,_tmpIdCustomer,_tmpPlaguesQuote,_tmpIdOrderEncode,_tmpIs_shared,_tmpIs_main,_tmpInspection,_tmpTechnician);
            _result.add(_item);
          }
          // Returns a new list on each run, and the LiveData emits it as its latest value.
          return _result;
        } finally {
          // Closes the cursor even if a column lookup or a Service construction throws, so a
          // failed refresh does not hold the cursor open.
          _cursor.close();
        }
      }

      // Hands the pooled query back when the Callable is garbage-collected. The statement has to
      // stay bound for as long as the LiveData can re-run it, so it cannot be released right after
      // the first query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a live list of events whose initialDate equals currentDate exactly. The whole text
  // must match, so a value in a different format from the stored column matches nothing.
  @Override
  public LiveData<List<Service>> loadTodayEvents(String currentDate) {
    // With an equality filter every row has the same initialDate, so the DESC key has no effect
    // and the rows come out in initialHour ascending order.
    final String _sql = "SELECT * FROM events WHERE initialDate = ? ORDER BY initialDate DESC, initialHour ASC";
    // One argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL here yields an empty list, because `initialDate = NULL` is never true in SQL.
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    // Refreshes on any change to `events`, not only changes to rows on the requested date, so an
    // unrelated write still makes this list re-query and re-emit.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        // Re-runs the same single-argument query on every refresh. The date stays fixed for the
        // life of this LiveData, so a new day needs a new call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same by-name column resolution as loadEvents, so each read method fails the same
          // way if the table lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIdEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "idEmployee");
          final int _cursorIndexOfInitialHour = CursorUtil.getColumnIndexOrThrow(_cursor, "initialHour");
          final int _cursorIndexOfFinalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHour");
          final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initialDate");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfColony = CursorUtil.getColumnIndexOrThrow(_cursor, "colony");
          final int _cursorIndexOfEstablishmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentName");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNumber");
          final int _cursorIndexOfPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "plague");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIdServiceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "idServiceOrder");
          final int _cursorIndexOfIdSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idSo");
          final int _cursorIndexOfObservations = CursorUtil.getColumnIndexOrThrow(_cursor, "observations");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserScheduleService = CursorUtil.getColumnIndexOrThrow(_cursor, "userScheduleService");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty");
          final int _cursorIndexOfReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "reinforcement");
          final int _cursorIndexOfTracing = CursorUtil.getColumnIndexOrThrow(_cursor, "tracing");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAditionalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "aditionalAddress");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfTotalC = CursorUtil.getColumnIndexOrThrow(_cursor, "totalC");
          final int _cursorIndexOfEtiqueta = CursorUtil.getColumnIndexOrThrow(_cursor, "etiqueta");
          final int _cursorIndexOfEtiquetaPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaPayment");
          final int _cursorIndexOfEtiquetaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaColor");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
          final int _cursorIndexOfMascots = CursorUtil.getColumnIndexOrThrow(_cursor, "mascots");
          final int _cursorIndexOfPriceReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "priceReinforcement");
          final int _cursorIndexOfMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring");
          final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
          final int _cursorIndexOfPlaguesQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "plaguesQuote");
          final int _cursorIndexOfIdOrderEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "idOrderEncode");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection");
          final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
          // Presized from the row count, as in the range query.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Service _item;
            // As in the other readers, the key is nullable and is set to null when the cell is
            // NULL.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpIdEmployee;
            if (_cursor.isNull(_cursorIndexOfIdEmployee)) {
              _tmpIdEmployee = null;
            } else {
              _tmpIdEmployee = _cursor.getInt(_cursorIndexOfIdEmployee);
            }
            final String _tmpInitialHour;
            _tmpInitialHour = _cursor.getString(_cursorIndexOfInitialHour);
            final String _tmpFinalHour;
            _tmpFinalHour = _cursor.getString(_cursorIndexOfFinalHour);
            final String _tmpInitialDate;
            _tmpInitialDate = _cursor.getString(_cursorIndexOfInitialDate);
            final String _tmpCustomer;
            _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpColony;
            _tmpColony = _cursor.getString(_cursorIndexOfColony);
            final String _tmpEstablishmentName;
            _tmpEstablishmentName = _cursor.getString(_cursorIndexOfEstablishmentName);
            // The nullable Double keeps a NULL total distinct from a total of zero.
            final Double _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            }
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpAddressNumber;
            _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
            final String _tmpPlague;
            _tmpPlague = _cursor.getString(_cursorIndexOfPlague);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpIdServiceOrder;
            _tmpIdServiceOrder = _cursor.getString(_cursorIndexOfIdServiceOrder);
            final Integer _tmpIdSo;
            if (_cursor.isNull(_cursorIndexOfIdSo)) {
              _tmpIdSo = null;
            } else {
              _tmpIdSo = _cursor.getInt(_cursorIndexOfIdSo);
            }
            final String _tmpObservations;
            _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserScheduleService;
            _tmpUserScheduleService = _cursor.getString(_cursorIndexOfUserScheduleService);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Integer _tmpWarranty;
            if (_cursor.isNull(_cursorIndexOfWarranty)) {
              _tmpWarranty = null;
            } else {
              _tmpWarranty = _cursor.getInt(_cursorIndexOfWarranty);
            }
            final Integer _tmpReinforcement;
            if (_cursor.isNull(_cursorIndexOfReinforcement)) {
              _tmpReinforcement = null;
            } else {
              _tmpReinforcement = _cursor.getInt(_cursorIndexOfReinforcement);
            }
            final Integer _tmpTracing;
            if (_cursor.isNull(_cursorIndexOfTracing)) {
              _tmpTracing = null;
            } else {
              _tmpTracing = _cursor.getInt(_cursorIndexOfTracing);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAditionalAddress;
            _tmpAditionalAddress = _cursor.getString(_cursorIndexOfAditionalAddress);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpHour;
            _tmpHour = _cursor.getString(_cursorIndexOfHour);
            final String _tmpTotalC;
            _tmpTotalC = _cursor.getString(_cursorIndexOfTotalC);
            final String _tmpEtiqueta;
            _tmpEtiqueta = _cursor.getString(_cursorIndexOfEtiqueta);
            final String _tmpEtiquetaPayment;
            _tmpEtiquetaPayment = _cursor.getString(_cursorIndexOfEtiquetaPayment);
            final String _tmpEtiquetaColor;
            _tmpEtiquetaColor = _cursor.getString(_cursorIndexOfEtiquetaColor);
            final Integer _tmpPayment;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmpPayment = null;
            } else {
              _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
            }
            final String _tmpConditions;
            _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
            final String _tmpInhabitants;
            _tmpInhabitants = _cursor.getString(_cursorIndexOfInhabitants);
            final String _tmpMascots;
            _tmpMascots = _cursor.getString(_cursorIndexOfMascots);
            final Double _tmpPriceReinforcement;
            if (_cursor.isNull(_cursorIndexOfPriceReinforcement)) {
              _tmpPriceReinforcement = null;
            } else {
              _tmpPriceReinforcement = _cursor.getDouble(_cursorIndexOfPriceReinforcement);
            }
            final Integer _tmpMonitoring;
            if (_cursor.isNull(_cursorIndexOfMonitoring)) {
              _tmpMonitoring = null;
            } else {
              _tmpMonitoring = _cursor.getInt(_cursorIndexOfMonitoring);
            }
            final Integer _tmpIdCustomer;
            if (_cursor.isNull(_cursorIndexOfIdCustomer)) {
              _tmpIdCustomer = null;
            } else {
              _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
            }
            final String _tmpPlaguesQuote;
            _tmpPlaguesQuote = _cursor.getString(_cursorIndexOfPlaguesQuote);
            final String _tmpIdOrderEncode;
            _tmpIdOrderEncode = _cursor.getString(_cursorIndexOfIdOrderEncode);
            // Flag columns are read as plain ints, so the Service always receives concrete values
            // here.
            final int _tmpIs_shared;
            _tmpIs_shared = _cursor.getInt(_cursorIndexOfIsShared);
            final int _tmpIs_main;
            _tmpIs_main = _cursor.getInt(_cursorIndexOfIsMain);
            final int _tmpInspection;
            _tmpInspection = _cursor.getInt(_cursorIndexOfInspection);
            final String _tmpTechnician;
            _tmpTechnician = _cursor.getString(_cursorIndexOfTechnician);
            // Same positional constructor call as in loadEvents. The argument order must stay in
            // step with the column list of the INSERT.
            _item = new Service(_tmpId,_tmpTitle,_tmpIdEmployee,_tmpInitialHour,_tmpFinalHour,_tmpInitialDate,_tmpCustomer,_tmpCellphone,_tmpColony,_tmpEstablishmentName,_tmpTotal,_tmpStreet,_tmpAddressNumber,_tmpPlague,_tmpColor,_tmpIdServiceOrder,_tmpIdSo,_tmpObservations,_tmpStatus,_tmpUserScheduleService,_tmpEmail,_tmpWarranty,_tmpReinforcement,_tmpTracing,_tmpType,_tmpAddress,_tmpAditionalAddress,_tmpDate,_tmpHour,_tmpTotalC,_tmpEtiqueta,_tmpEtiquetaPayment,_tmpEtiquetaColor,_tmpPayment,_tmpConditions,_tmpInhabitants,_tmpMascots,_tmpPriceReinforcement,_tmpMonitoring,_tmpIdCustomer,_tmpPlaguesQuote,_tmpIdOrderEncode,_tmpIs_shared,_tmpIs_main,_tmpInspection,_tmpTechnician);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path out of the try block.
          _cursor.close();
        }
      }

      // Keeps the bound single-argument query alive until the Callable is collected, then returns
      // it to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SQL as loadTodayEvents. The only difference is the date the caller passes in, so
  // this method does not compute any date itself.
  @Override
  public LiveData<List<Service>> loadTomorrowEvents(String tomorrowDate) {
    // The equality filter makes the result effectively ordered by initialHour alone, earliest
    // first.
    final String _sql = "SELECT * FROM events WHERE initialDate = ? ORDER BY initialDate DESC, initialHour ASC";
    // Pooled query sized for the one placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tomorrowDate is bound as NULL and matches no row.
    if (tomorrowDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tomorrowDate);
    }
    // Tied to `events` like every reader here, so saving or deleting events refreshes this list
    // too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        // Each refresh reads with the originally bound tomorrowDate.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookups happen once per refresh, before the row loop, so the loop only does
          // positional reads.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIdEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "idEmployee");
          final int _cursorIndexOfInitialHour = CursorUtil.getColumnIndexOrThrow(_cursor, "initialHour");
          final int _cursorIndexOfFinalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHour");
          final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initialDate");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfColony = CursorUtil.getColumnIndexOrThrow(_cursor, "colony");
          final int _cursorIndexOfEstablishmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentName");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNumber");
          final int _cursorIndexOfPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "plague");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIdServiceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "idServiceOrder");
          final int _cursorIndexOfIdSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idSo");
          final int _cursorIndexOfObservations = CursorUtil.getColumnIndexOrThrow(_cursor, "observations");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserScheduleService = CursorUtil.getColumnIndexOrThrow(_cursor, "userScheduleService");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty");
          final int _cursorIndexOfReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "reinforcement");
          final int _cursorIndexOfTracing = CursorUtil.getColumnIndexOrThrow(_cursor, "tracing");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAditionalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "aditionalAddress");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfTotalC = CursorUtil.getColumnIndexOrThrow(_cursor, "totalC");
          final int _cursorIndexOfEtiqueta = CursorUtil.getColumnIndexOrThrow(_cursor, "etiqueta");
          final int _cursorIndexOfEtiquetaPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaPayment");
          final int _cursorIndexOfEtiquetaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaColor");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
          final int _cursorIndexOfMascots = CursorUtil.getColumnIndexOrThrow(_cursor, "mascots");
          final int _cursorIndexOfPriceReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "priceReinforcement");
          final int _cursorIndexOfMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring");
          final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
          final int _cursorIndexOfPlaguesQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "plaguesQuote");
          final int _cursorIndexOfIdOrderEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "idOrderEncode");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection");
          final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
          // Presizes to the number of rows that matched the date.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          // Visits only the rows whose initialDate equals tomorrowDate, in hour order.
          while(_cursor.moveToNext()) {
            final Service _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpIdEmployee;
            if (_cursor.isNull(_cursorIndexOfIdEmployee)) {
              _tmpIdEmployee = null;
            } else {
              _tmpIdEmployee = _cursor.getInt(_cursorIndexOfIdEmployee);
            }
            final String _tmpInitialHour;
            _tmpInitialHour = _cursor.getString(_cursorIndexOfInitialHour);
            final String _tmpFinalHour;
            _tmpFinalHour = _cursor.getString(_cursorIndexOfFinalHour);
            final String _tmpInitialDate;
            _tmpInitialDate = _cursor.getString(_cursorIndexOfInitialDate);
            final String _tmpCustomer;
            _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpColony;
            _tmpColony = _cursor.getString(_cursorIndexOfColony);
            final String _tmpEstablishmentName;
            _tmpEstablishmentName = _cursor.getString(_cursorIndexOfEstablishmentName);
            // total can be absent, so a NULL stays a null Double.
            final Double _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            }
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpAddressNumber;
            _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
            final String _tmpPlague;
            _tmpPlague = _cursor.getString(_cursorIndexOfPlague);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpIdServiceOrder;
            _tmpIdServiceOrder = _cursor.getString(_cursorIndexOfIdServiceOrder);
            final Integer _tmpIdSo;
            if (_cursor.isNull(_cursorIndexOfIdSo)) {
              _tmpIdSo = null;
            } else {
              _tmpIdSo = _cursor.getInt(_cursorIndexOfIdSo);
            }
            final String _tmpObservations;
            _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            // status is nullable on read even though updateStatus always writes an int, because
            // inserts can store NULL there.
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserScheduleService;
            _tmpUserScheduleService = _cursor.getString(_cursorIndexOfUserScheduleService);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Integer _tmpWarranty;
            if (_cursor.isNull(_cursorIndexOfWarranty)) {
              _tmpWarranty = null;
            } else {
              _tmpWarranty = _cursor.getInt(_cursorIndexOfWarranty);
            }
            final Integer _tmpReinforcement;
            if (_cursor.isNull(_cursorIndexOfReinforcement)) {
              _tmpReinforcement = null;
            } else {
              _tmpReinforcement = _cursor.getInt(_cursorIndexOfReinforcement);
            }
            final Integer _tmpTracing;
            if (_cursor.isNull(_cursorIndexOfTracing)) {
              _tmpTracing = null;
            } else {
              _tmpTracing = _cursor.getInt(_cursorIndexOfTracing);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAditionalAddress;
            _tmpAditionalAddress = _cursor.getString(_cursorIndexOfAditionalAddress);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpHour;
            _tmpHour = _cursor.getString(_cursorIndexOfHour);
            final String _tmpTotalC;
            _tmpTotalC = _cursor.getString(_cursorIndexOfTotalC);
            final String _tmpEtiqueta;
            _tmpEtiqueta = _cursor.getString(_cursorIndexOfEtiqueta);
            final String _tmpEtiquetaPayment;
            _tmpEtiquetaPayment = _cursor.getString(_cursorIndexOfEtiquetaPayment);
            final String _tmpEtiquetaColor;
            _tmpEtiquetaColor = _cursor.getString(_cursorIndexOfEtiquetaColor);
            final Integer _tmpPayment;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmpPayment = null;
            } else {
              _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
            }
            final String _tmpConditions;
            _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
            final String _tmpInhabitants;
            _tmpInhabitants = _cursor.getString(_cursorIndexOfInhabitants);
            final String _tmpMascots;
            _tmpMascots = _cursor.getString(_cursorIndexOfMascots);
            final Double _tmpPriceReinforcement;
            if (_cursor.isNull(_cursorIndexOfPriceReinforcement)) {
              _tmpPriceReinforcement = null;
            } else {
              _tmpPriceReinforcement = _cursor.getDouble(_cursorIndexOfPriceReinforcement);
            }
            final Integer _tmpMonitoring;
            if (_cursor.isNull(_cursorIndexOfMonitoring)) {
              _tmpMonitoring = null;
            } else {
              _tmpMonitoring = _cursor.getInt(_cursorIndexOfMonitoring);
            }
            final Integer _tmpIdCustomer;
            if (_cursor.isNull(_cursorIndexOfIdCustomer)) {
              _tmpIdCustomer = null;
            } else {
              _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
            }
            final String _tmpPlaguesQuote;
            _tmpPlaguesQuote = _cursor.getString(_cursorIndexOfPlaguesQuote);
            final String _tmpIdOrderEncode;
            _tmpIdOrderEncode = _cursor.getString(_cursorIndexOfIdOrderEncode);
            // is_shared, is_main and inspection are never null in the Service built here.
            final int _tmpIs_shared;
            _tmpIs_shared = _cursor.getInt(_cursorIndexOfIsShared);
            final int _tmpIs_main;
            _tmpIs_main = _cursor.getInt(_cursorIndexOfIsMain);
            final int _tmpInspection;
            _tmpInspection = _cursor.getInt(_cursorIndexOfInspection);
            final String _tmpTechnician;
            _tmpTechnician = _cursor.getString(_cursorIndexOfTechnician);
            // Assembles the Service in the same argument order used by every other reader.
            _item = new Service(_tmpId,_tmpTitle,_tmpIdEmployee,_tmpInitialHour,_tmpFinalHour,_tmpInitialDate,_tmpCustomer,_tmpCellphone,_tmpColony,_tmpEstablishmentName,_tmpTotal,_tmpStreet,_tmpAddressNumber,_tmpPlague,_tmpColor,_tmpIdServiceOrder,_tmpIdSo,_tmpObservations,_tmpStatus,_tmpUserScheduleService,_tmpEmail,_tmpWarranty,_tmpReinforcement,_tmpTracing,_tmpType,_tmpAddress,_tmpAditionalAddress,_tmpDate,_tmpHour,_tmpTotalC,_tmpEtiqueta,_tmpEtiquetaPayment,_tmpEtiquetaColor,_tmpPayment,_tmpConditions,_tmpInhabitants,_tmpMascots,_tmpPriceReinforcement,_tmpMonitoring,_tmpIdCustomer,_tmpPlaguesQuote,_tmpIdOrderEncode,_tmpIs_shared,_tmpIs_main,_tmpInspection,_tmpTechnician);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor before the list reaches the LiveData, even when an exception cuts
          // the loop short.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A third copy of the single-date query, with the date supplied as yesterdayDate. Which day it
  // represents depends entirely on the caller's argument.
  @Override
  public LiveData<List<Service>> loadYesterdayEvents(String yesterdayDate) {
    // The text is identical to the today and tomorrow queries, so the sort again reduces to
    // initialHour ascending.
    final String _sql = "SELECT * FROM events WHERE initialDate = ? ORDER BY initialDate DESC, initialHour ASC";
    // One-argument pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument gives an empty list rather than every row.
    if (yesterdayDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, yesterdayDate);
    }
    // Observes only the table `events`, which is the only table this SQL reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        // The query runs without maybeCopy and without a cancellation signal, so a refresh in
        // progress runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // By-name column resolution, the same as in the other readers.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIdEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "idEmployee");
          final int _cursorIndexOfInitialHour = CursorUtil.getColumnIndexOrThrow(_cursor, "initialHour");
          final int _cursorIndexOfFinalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHour");
          final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initialDate");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfColony = CursorUtil.getColumnIndexOrThrow(_cursor, "colony");
          final int _cursorIndexOfEstablishmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentName");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNumber");
          final int _cursorIndexOfPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "plague");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIdServiceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "idServiceOrder");
          final int _cursorIndexOfIdSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idSo");
          final int _cursorIndexOfObservations = CursorUtil.getColumnIndexOrThrow(_cursor, "observations");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserScheduleService = CursorUtil.getColumnIndexOrThrow(_cursor, "userScheduleService");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty");
          final int _cursorIndexOfReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "reinforcement");
          final int _cursorIndexOfTracing = CursorUtil.getColumnIndexOrThrow(_cursor, "tracing");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAditionalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "aditionalAddress");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfTotalC = CursorUtil.getColumnIndexOrThrow(_cursor, "totalC");
          final int _cursorIndexOfEtiqueta = CursorUtil.getColumnIndexOrThrow(_cursor, "etiqueta");
          final int _cursorIndexOfEtiquetaPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaPayment");
          final int _cursorIndexOfEtiquetaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaColor");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
          final int _cursorIndexOfMascots = CursorUtil.getColumnIndexOrThrow(_cursor, "mascots");
          final int _cursorIndexOfPriceReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "priceReinforcement");
          final int _cursorIndexOfMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring");
          final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
          final int _cursorIndexOfPlaguesQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "plaguesQuote");
          final int _cursorIndexOfIdOrderEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "idOrderEncode");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection");
          final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
          // Presizes from the cursor count.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          // One Service per matching row, in hour order.
          while(_cursor.moveToNext()) {
            final Service _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpIdEmployee;
            if (_cursor.isNull(_cursorIndexOfIdEmployee)) {
              _tmpIdEmployee = null;
            } else {
              _tmpIdEmployee = _cursor.getInt(_cursorIndexOfIdEmployee);
            }
            final String _tmpInitialHour;
            _tmpInitialHour = _cursor.getString(_cursorIndexOfInitialHour);
            final String _tmpFinalHour;
            _tmpFinalHour = _cursor.getString(_cursorIndexOfFinalHour);
            final String _tmpInitialDate;
            _tmpInitialDate = _cursor.getString(_cursorIndexOfInitialDate);
            final String _tmpCustomer;
            _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpColony;
            _tmpColony = _cursor.getString(_cursorIndexOfColony);
            final String _tmpEstablishmentName;
            _tmpEstablishmentName = _cursor.getString(_cursorIndexOfEstablishmentName);
            // Nullable Double read for total.
            final Double _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            }
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpAddressNumber;
            _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
            final String _tmpPlague;
            _tmpPlague = _cursor.getString(_cursorIndexOfPlague);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpIdServiceOrder;
            _tmpIdServiceOrder = _cursor.getString(_cursorIndexOfIdServiceOrder);
            final Integer _tmpIdSo;
            if (_cursor.isNull(_cursorIndexOfIdSo)) {
              _tmpIdSo = null;
            } else {
              _tmpIdSo = _cursor.getInt(_cursorIndexOfIdSo);
            }
            final String _tmpObservations;
            _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            // status stays null when the stored cell is NULL.
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserScheduleService;
            _tmpUserScheduleService = _cursor.getString(_cursorIndexOfUserScheduleService);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Integer _tmpWarranty;
            if (_cursor.isNull(_cursorIndexOfWarranty)) {
              _tmpWarranty = null;
            } else {
              _tmpWarranty = _cursor.getInt(_cursorIndexOfWarranty);
            }
            final Integer _tmpReinforcement;
            if (_cursor.isNull(_cursorIndexOfReinforcement)) {
              _tmpReinforcement = null;
            } else {
              _tmpReinforcement = _cursor.getInt(_cursorIndexOfReinforcement);
            }
            final Integer _tmpTracing;
            if (_cursor.isNull(_cursorIndexOfTracing)) {
              _tmpTracing = null;
            } else {
              _tmpTracing = _cursor.getInt(_cursorIndexOfTracing);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAditionalAddress;
            _tmpAditionalAddress = _cursor.getString(_cursorIndexOfAditionalAddress);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpHour;
            _tmpHour = _cursor.getString(_cursorIndexOfHour);
            final String _tmpTotalC;
            _tmpTotalC = _cursor.getString(_cursorIndexOfTotalC);
            final String _tmpEtiqueta;
            _tmpEtiqueta = _cursor.getString(_cursorIndexOfEtiqueta);
            final String _tmpEtiquetaPayment;
            _tmpEtiquetaPayment = _cursor.getString(_cursorIndexOfEtiquetaPayment);
            final String _tmpEtiquetaColor;
            _tmpEtiquetaColor = _cursor.getString(_cursorIndexOfEtiquetaColor);
            final Integer _tmpPayment;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmpPayment = null;
            } else {
              _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
            }
            final String _tmpConditions;
            _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
            final String _tmpInhabitants;
            _tmpInhabitants = _cursor.getString(_cursorIndexOfInhabitants);
            final String _tmpMascots;
            _tmpMascots = _cursor.getString(_cursorIndexOfMascots);
            final Double _tmpPriceReinforcement;
            if (_cursor.isNull(_cursorIndexOfPriceReinforcement)) {
              _tmpPriceReinforcement = null;
            } else {
              _tmpPriceReinforcement = _cursor.getDouble(_cursorIndexOfPriceReinforcement);
            }
            final Integer _tmpMonitoring;
            if (_cursor.isNull(_cursorIndexOfMonitoring)) {
              _tmpMonitoring = null;
            } else {
              _tmpMonitoring = _cursor.getInt(_cursorIndexOfMonitoring);
            }
            final Integer _tmpIdCustomer;
            if (_cursor.isNull(_cursorIndexOfIdCustomer)) {
              _tmpIdCustomer = null;
            } else {
              _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
            }
            final String _tmpPlaguesQuote;
            _tmpPlaguesQuote = _cursor.getString(_cursorIndexOfPlaguesQuote);
            final String _tmpIdOrderEncode;
            _tmpIdOrderEncode = _cursor.getString(_cursorIndexOfIdOrderEncode);
            // The three flag columns map straight to ints.
            final int _tmpIs_shared;
            _tmpIs_shared = _cursor.getInt(_cursorIndexOfIsShared);
            final int _tmpIs_main;
            _tmpIs_main = _cursor.getInt(_cursorIndexOfIsMain);
            final int _tmpInspection;
            _tmpInspection = _cursor.getInt(_cursorIndexOfInspection);
            final String _tmpTechnician;
            _tmpTechnician = _cursor.getString(_cursorIndexOfTechnician);
            // The positional constructor call, identical in order to the INSERT column list.
            _item = new Service(_tmpId,_tmpTitle,_tmpIdEmployee,_tmpInitialHour,_tmpFinalHour,_tmpInitialDate,_tmpCustomer,_tmpCellphone,_tmpColony,_tmpEstablishmentName,_tmpTotal,_tmpStreet,_tmpAddressNumber,_tmpPlague,_tmpColor,_tmpIdServiceOrder,_tmpIdSo,_tmpObservations,_tmpStatus,_tmpUserScheduleService,_tmpEmail,_tmpWarranty,_tmpReinforcement,_tmpTracing,_tmpType,_tmpAddress,_tmpAditionalAddress,_tmpDate,_tmpHour,_tmpTotalC,_tmpEtiqueta,_tmpEtiquetaPayment,_tmpEtiquetaColor,_tmpPayment,_tmpConditions,_tmpInhabitants,_tmpMascots,_tmpPriceReinforcement,_tmpMonitoring,_tmpIdCustomer,_tmpPlaguesQuote,_tmpIdOrderEncode,_tmpIs_shared,_tmpIs_main,_tmpInspection,_tmpTechnician);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on both the normal and the exceptional path.
          _cursor.close();
        }
      }

      // Returns the bound query to the pool when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a live list of rows whose etiqueta equals 'Cancelado' exactly and whose initialDate
  // falls within the inclusive text range from to to. Rows with any other etiqueta value,
  // including NULL, are left out.
  @Override
  public LiveData<List<Service>> loadCanceledEvents(String from, String to) {
    // The status label is fixed in the SQL, so only the two date bounds are parameters. Both
    // conditions must hold, so a matching label outside the date range is still excluded.
    final String _sql = "SELECT * FROM events WHERE etiqueta = 'Cancelado' AND initialDate BETWEEN ? AND ? ORDER BY initialDate DESC, initialHour ASC";
    // Two arguments, for the lower and upper bounds of BETWEEN.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null from makes the BETWEEN false for every row, so the result is empty.
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    // The second placeholder is the upper bound. Swapping the arguments gives an empty list unless
    // from and to are equal.
    _argIndex = 2;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    // Any write to `events`, including an updateStatus that changes no etiqueta, makes this list
    // re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        // Every refresh re-runs the query with the two bounds bound at creation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same SELECT * column lookups as the other readers. The etiqueta filter does not
          // change the columns returned.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIdEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "idEmployee");
          final int _cursorIndexOfInitialHour = CursorUtil.getColumnIndexOrThrow(_cursor, "initialHour");
          final int _cursorIndexOfFinalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHour");
          final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initialDate");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfColony = CursorUtil.getColumnIndexOrThrow(_cursor, "colony");
          final int _cursorIndexOfEstablishmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentName");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNumber");
          final int _cursorIndexOfPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "plague");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIdServiceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "idServiceOrder");
          final int _cursorIndexOfIdSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idSo");
          final int _cursorIndexOfObservations = CursorUtil.getColumnIndexOrThrow(_cursor, "observations");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserScheduleService = CursorUtil.getColumnIndexOrThrow(_cursor, "userScheduleService");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty");
          final int _cursorIndexOfReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "reinforcement");
          final int _cursorIndexOfTracing = CursorUtil.getColumnIndexOrThrow(_cursor, "tracing");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAditionalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "aditionalAddress");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfTotalC = CursorUtil.getColumnIndexOrThrow(_cursor, "totalC");
          final int _cursorIndexOfEtiqueta = CursorUtil.getColumnIndexOrThrow(_cursor, "etiqueta");
          final int _cursorIndexOfEtiquetaPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaPayment");
          final int _cursorIndexOfEtiquetaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaColor");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
          final int _cursorIndexOfMascots = CursorUtil.getColumnIndexOrThrow(_cursor, "mascots");
          final int _cursorIndexOfPriceReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "priceReinforcement");
          final int _cursorIndexOfMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring");
          final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
          final int _cursorIndexOfPlaguesQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "plaguesQuote");
          final int _cursorIndexOfIdOrderEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "idOrderEncode");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection");
          final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
          // Presizes for the matching rows only.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          // Rows arrive newest date first and, within a date, earliest hour first.
          while(_cursor.moveToNext()) {
            final Service _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpIdEmployee;
            if (_cursor.isNull(_cursorIndexOfIdEmployee)) {
              _tmpIdEmployee = null;
            } else {
              _tmpIdEmployee = _cursor.getInt(_cursorIndexOfIdEmployee);
            }
            final String _tmpInitialHour;
            _tmpInitialHour = _cursor.getString(_cursorIndexOfInitialHour);
            final String _tmpFinalHour;
            _tmpFinalHour = _cursor.getString(_cursorIndexOfFinalHour);
            final String _tmpInitialDate;
            _tmpInitialDate = _cursor.getString(_cursorIndexOfInitialDate);
            final String _tmpCustomer;
            _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpColony;
            _tmpColony = _cursor.getString(_cursorIndexOfColony);
            final String _tmpEstablishmentName;
            _tmpEstablishmentName = _cursor.getString(_cursorIndexOfEstablishmentName);
            // total is read as a nullable Double.
            final Double _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            }
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpAddressNumber;
            _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
            final String _tmpPlague;
            _tmpPlague = _cursor.getString(_cursorIndexOfPlague);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpIdServiceOrder;
            _tmpIdServiceOrder = _cursor.getString(_cursorIndexOfIdServiceOrder);
            final Integer _tmpIdSo;
            if (_cursor.isNull(_cursorIndexOfIdSo)) {
              _tmpIdSo = null;
            } else {
              _tmpIdSo = _cursor.getInt(_cursorIndexOfIdSo);
            }
            final String _tmpObservations;
            _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserScheduleService;
            _tmpUserScheduleService = _cursor.getString(_cursorIndexOfUserScheduleService);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Integer _tmpWarranty;
            if (_cursor.isNull(_cursorIndexOfWarranty)) {
              _tmpWarranty = null;
            } else {
              _tmpWarranty = _cursor.getInt(_cursorIndexOfWarranty);
            }
            final Integer _tmpReinforcement;
            if (_cursor.isNull(_cursorIndexOfReinforcement)) {
              _tmpReinforcement = null;
            } else {
              _tmpReinforcement = _cursor.getInt(_cursorIndexOfReinforcement);
            }
            final Integer _tmpTracing;
            if (_cursor.isNull(_cursorIndexOfTracing)) {
              _tmpTracing = null;
            } else {
              _tmpTracing = _cursor.getInt(_cursorIndexOfTracing);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAditionalAddress;
            _tmpAditionalAddress = _cursor.getString(_cursorIndexOfAditionalAddress);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpHour;
            _tmpHour = _cursor.getString(_cursorIndexOfHour);
            final String _tmpTotalC;
            _tmpTotalC = _cursor.getString(_cursorIndexOfTotalC);
            // etiqueta is still read back into the Service even though the filter fixes its value
            // for every row in this result.
            final String _tmpEtiqueta;
            _tmpEtiqueta = _cursor.getString(_cursorIndexOfEtiqueta);
            final String _tmpEtiquetaPayment;
            _tmpEtiquetaPayment = _cursor.getString(_cursorIndexOfEtiquetaPayment);
            final String _tmpEtiquetaColor;
            _tmpEtiquetaColor = _cursor.getString(_cursorIndexOfEtiquetaColor);
            final Integer _tmpPayment;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmpPayment = null;
            } else {
              _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
            }
            final String _tmpConditions;
            _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
            final String _tmpInhabitants;
            _tmpInhabitants = _cursor.getString(_cursorIndexOfInhabitants);
            final String _tmpMascots;
            _tmpMascots = _cursor.getString(_cursorIndexOfMascots);
            final Double _tmpPriceReinforcement;
            if (_cursor.isNull(_cursorIndexOfPriceReinforcement)) {
              _tmpPriceReinforcement = null;
            } else {
              _tmpPriceReinforcement = _cursor.getDouble(_cursorIndexOfPriceReinforcement);
            }
            final Integer _tmpMonitoring;
            if (_cursor.isNull(_cursorIndexOfMonitoring)) {
              _tmpMonitoring = null;
            } else {
              _tmpMonitoring = _cursor.getInt(_cursorIndexOfMonitoring);
            }
            final Integer _tmpIdCustomer;
            if (_cursor.isNull(_cursorIndexOfIdCustomer)) {
              _tmpIdCustomer = null;
            } else {
              _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
            }
            final String _tmpPlaguesQuote;
            _tmpPlaguesQuote = _cursor.getString(_cursorIndexOfPlaguesQuote);
            final String _tmpIdOrderEncode;
            _tmpIdOrderEncode = _cursor.getString(_cursorIndexOfIdOrderEncode);
            // The flags are read without a null check, matching how they are written.
            final int _tmpIs_shared;
            _tmpIs_shared = _cursor.getInt(_cursorIndexOfIsShared);
            final int _tmpIs_main;
            _tmpIs_main = _cursor.getInt(_cursorIndexOfIsMain);
            final int _tmpInspection;
            _tmpInspection = _cursor.getInt(_cursorIndexOfInspection);
            final String _tmpTechnician;
            _tmpTechnician = _cursor.getString(_cursorIndexOfTechnician);
            // Same argument order as the INSERT column list, from id through technician.
            _item = new Service(_tmpId,_tmpTitle,_tmpIdEmployee,_tmpInitialHour,_tmpFinalHour,_tmpInitialDate,_tmpCustomer,_tmpCellphone,_tmpColony,_tmpEstablishmentName,_tmpTotal,_tmpStreet,_tmpAddressNumber,_tmpPlague,_tmpColor,_tmpIdServiceOrder,_tmpIdSo,_tmpObservations,_tmpStatus,_tmpUserScheduleService,_tmpEmail,_tmpWarranty,_tmpReinforcement,_tmpTracing,_tmpType,_tmpAddress,_tmpAditionalAddress,_tmpDate,_tmpHour,_tmpTotalC,_tmpEtiqueta,_tmpEtiquetaPayment,_tmpEtiquetaColor,_tmpPayment,_tmpConditions,_tmpInhabitants,_tmpMascots,_tmpPriceReinforcement,_tmpMonitoring,_tmpIdCustomer,_tmpPlaguesQuote,_tmpIdOrderEncode,_tmpIs_shared,_tmpIs_main,_tmpInspection,_tmpTechnician);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit from the try block.
          _cursor.close();
        }
      }

      // Keeps the two bound arguments alive for later refreshes and returns the query to the pool
      // only on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a live list of rows whose etiqueta equals 'Finalizado' within the inclusive
  // initialDate range. Apart from the label literal, it works exactly like loadCanceledEvents.
  @Override
  public LiveData<List<Service>> loadFinishedEvents(String from, String to) {
    // The literal comparison means a row appears here only when its stored etiqueta is exactly
    // this text. A row cannot be in both this list and the canceled list at once.
    final String _sql = "SELECT * FROM events WHERE etiqueta = 'Finalizado' AND initialDate BETWEEN ? AND ? ORDER BY initialDate DESC, initialHour ASC";
    // Pooled query for the two range bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null lower bound matches no row.
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    // Index 2 takes the upper bound.
    _argIndex = 2;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    // Re-runs whenever `events` changes, so a row that saveEvents rewrites with this label appears
    // after the commit.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        // Runs the same bound statement on every refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, so a missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIdEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "idEmployee");
          final int _cursorIndexOfInitialHour = CursorUtil.getColumnIndexOrThrow(_cursor, "initialHour");
          final int _cursorIndexOfFinalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHour");
          final int _cursorIndexOfInitialDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initialDate");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfColony = CursorUtil.getColumnIndexOrThrow(_cursor, "colony");
          final int _cursorIndexOfEstablishmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "establishmentName");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "addressNumber");
          final int _cursorIndexOfPlague = CursorUtil.getColumnIndexOrThrow(_cursor, "plague");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIdServiceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "idServiceOrder");
          final int _cursorIndexOfIdSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idSo");
          final int _cursorIndexOfObservations = CursorUtil.getColumnIndexOrThrow(_cursor, "observations");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserScheduleService = CursorUtil.getColumnIndexOrThrow(_cursor, "userScheduleService");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty");
          final int _cursorIndexOfReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "reinforcement");
          final int _cursorIndexOfTracing = CursorUtil.getColumnIndexOrThrow(_cursor, "tracing");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAditionalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "aditionalAddress");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfTotalC = CursorUtil.getColumnIndexOrThrow(_cursor, "totalC");
          final int _cursorIndexOfEtiqueta = CursorUtil.getColumnIndexOrThrow(_cursor, "etiqueta");
          final int _cursorIndexOfEtiquetaPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaPayment");
          final int _cursorIndexOfEtiquetaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "etiquetaColor");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
          final int _cursorIndexOfMascots = CursorUtil.getColumnIndexOrThrow(_cursor, "mascots");
          final int _cursorIndexOfPriceReinforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "priceReinforcement");
          final int _cursorIndexOfMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring");
          final int _cursorIndexOfIdCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer");
          final int _cursorIndexOfPlaguesQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "plaguesQuote");
          final int _cursorIndexOfIdOrderEncode = CursorUtil.getColumnIndexOrThrow(_cursor, "idOrderEncode");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfInspection = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection");
          final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
          // Presizes from the count of finished rows in range.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          // Builds one Service per row in the SQL order.
          while(_cursor.moveToNext()) {
            final Service _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpIdEmployee;
            if (_cursor.isNull(_cursorIndexOfIdEmployee)) {
              _tmpIdEmployee = null;
            } else {
              _tmpIdEmployee = _cursor.getInt(_cursorIndexOfIdEmployee);
            }
            final String _tmpInitialHour;
            _tmpInitialHour = _cursor.getString(_cursorIndexOfInitialHour);
            final String _tmpFinalHour;
            _tmpFinalHour = _cursor.getString(_cursorIndexOfFinalHour);
            final String _tmpInitialDate;
            _tmpInitialDate = _cursor.getString(_cursorIndexOfInitialDate);
            final String _tmpCustomer;
            _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpColony;
            _tmpColony = _cursor.getString(_cursorIndexOfColony);
            final String _tmpEstablishmentName;
            _tmpEstablishmentName = _cursor.getString(_cursorIndexOfEstablishmentName);
            // A NULL total stays null rather than becoming zero.
            final Double _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            }
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpAddressNumber;
            _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
            final String _tmpPlague;
            _tmpPlague = _cursor.getString(_cursorIndexOfPlague);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpIdServiceOrder;
            _tmpIdServiceOrder = _cursor.getString(_cursorIndexOfIdServiceOrder);
            final Integer _tmpIdSo;
            if (_cursor.isNull(_cursorIndexOfIdSo)) {
              _tmpIdSo = null;
            } else {
              _tmpIdSo = _cursor.getInt(_cursorIndexOfIdSo);
            }
            final String _tmpObservations;
            _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserScheduleService;
            _tmpUserScheduleService = _cursor.getString(_cursorIndexOfUserScheduleService);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Integer _tmpWarranty;
            if (_cursor.isNull(_cursorIndexOfWarranty)) {
              _tmpWarranty = null;
            } else {
              _tmpWarranty = _cursor.getInt(_cursorIndexOfWarranty);
            }
            final Integer _tmpReinforcement;
            if (_cursor.isNull(_cursorIndexOfReinforcement)) {
              _tmpReinforcement = null;
            } else {
              _tmpReinforcement = _cursor.getInt(_cursorIndexOfReinforcement);
            }
            final Integer _tmpTracing;
            if (_cursor.isNull(_cursorIndexOfTracing)) {
              _tmpTracing = null;
            } else {
              _tmpTracing = _cursor.getInt(_cursorIndexOfTracing);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAditionalAddress;
            _tmpAditionalAddress = _cursor.getString(_cursorIndexOfAditionalAddress);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpHour;
            _tmpHour = _cursor.getString(_cursorIndexOfHour);
            final String _tmpTotalC;
            _tmpTotalC = _cursor.getString(_cursorIndexOfTotalC);
            final String _tmpEtiqueta;
            _tmpEtiqueta = _cursor.getString(_cursorIndexOfEtiqueta);
            final String _tmpEtiquetaPayment;
            _tmpEtiquetaPayment = _cursor.getString(_cursorIndexOfEtiquetaPayment);
            final String _tmpEtiquetaColor;
            _tmpEtiquetaColor = _cursor.getString(_cursorIndexOfEtiquetaColor);
            final Integer _tmpPayment;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmpPayment = null;
            } else {
              _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
            }
            final String _tmpConditions;
            _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
            final String _tmpInhabitants;
            _tmpInhabitants = _cursor.getString(_cursorIndexOfInhabitants);
            final String _tmpMascots;
            _tmpMascots = _cursor.getString(_cursorIndexOfMascots);
            final Double _tmpPriceReinforcement;
            if (_cursor.isNull(_cursorIndexOfPriceReinforcement)) {
              _tmpPriceReinforcement = null;
            } else {
              _tmpPriceReinforcement = _cursor.getDouble(_cursorIndexOfPriceReinforcement);
            }
            final Integer _tmpMonitoring;
            if (_cursor.isNull(_cursorIndexOfMonitoring)) {
              _tmpMonitoring = null;
            } else {
              _tmpMonitoring = _cursor.getInt(_cursorIndexOfMonitoring);
            }
            final Integer _tmpIdCustomer;
            if (_cursor.isNull(_cursorIndexOfIdCustomer)) {
              _tmpIdCustomer = null;
            } else {
              _tmpIdCustomer = _cursor.getInt(_cursorIndexOfIdCustomer);
            }
            final String _tmpPlaguesQuote;
            _tmpPlaguesQuote = _cursor.getString(_cursorIndexOfPlaguesQuote);
            final String _tmpIdOrderEncode;
            _tmpIdOrderEncode = _cursor.getString(_cursorIndexOfIdOrderEncode);
            // The primitive flag reads match the primitive binds of the INSERT.
            final int _tmpIs_shared;
            _tmpIs_shared = _cursor.getInt(_cursorIndexOfIsShared);
            final int _tmpIs_main;
            _tmpIs_main = _cursor.getInt(_cursorIndexOfIsMain);
            final int _tmpInspection;
            _tmpInspection = _cursor.getInt(_cursorIndexOfInspection);
            final String _tmpTechnician;
            _tmpTechnician = _cursor.getString(_cursorIndexOfTechnician);
            // Positional constructor call. Its order is shared with every other reader and with
            // the bind indices.
            _item = new Service(_tmpId,_tmpTitle,_tmpIdEmployee,_tmpInitialHour,_tmpFinalHour,_tmpInitialDate,_tmpCustomer,_tmpCellphone,_tmpColony,_tmpEstablishmentName,_tmpTotal,_tmpStreet,_tmpAddressNumber,_tmpPlague,_tmpColor,_tmpIdServiceOrder,_tmpIdSo,_tmpObservations,_tmpStatus,_tmpUserScheduleService,_tmpEmail,_tmpWarranty,_tmpReinforcement,_tmpTracing,_tmpType,_tmpAddress,_tmpAditionalAddress,_tmpDate,_tmpHour,_tmpTotalC,_tmpEtiqueta,_tmpEtiquetaPayment,_tmpEtiquetaColor,_tmpPayment,_tmpConditions,_tmpInhabitants,_tmpMascots,_tmpPriceReinforcement,_tmpMonitoring,_tmpIdCustomer,_tmpPlaguesQuote,_tmpIdOrderEncode,_tmpIs_shared,_tmpIs_main,_tmpInspection,_tmpTechnician);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if building a Service throws.
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable is garbage-collected, which ends this
      // LiveData's ability to refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
