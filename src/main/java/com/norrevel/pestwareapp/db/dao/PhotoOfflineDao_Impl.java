/*
 * Stores and reads offline photos in photos_offline through Room. Each photo belongs to an event
 * through id_event and is grouped by a section string. The constructor builds two helpers once and
 * keeps them for the DAO's life: an insertion adapter for new rows and a shared delete statement.
 * Every read takes a pooled query, binds its arguments, turns the cursor rows into
 * PhotoOfflineEntity objects, and then releases both the cursor and the query in finally. Each
 * entity is built from six columns through its constructor and gets its id afterwards through
 * setId.
 */
package com.norrevel.pestwareapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for photos_offline, the photos kept on the device until they are uploaded. Every method
 * blocks the calling thread; each write runs in its own transaction and reads open none.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoOfflineDao_Impl implements PhotoOfflineDao {
  // The database that every method runs against; all transaction, query and statement calls go
  // through it.
  private final RoomDatabase __db;

  // Built once and reused by every insert; it binds a PhotoOfflineEntity's seven fields in the
  // column order of its INSERT text.
  private final EntityInsertionAdapter<PhotoOfflineEntity> __insertionAdapterOfPhotoOfflineEntity;

  // One compiled DELETE kept for the DAO's life, handed out by acquire and taken back by release
  // around each deleteById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Both helpers are made here so that each later call reuses them instead of building its SQL
  // again.
  public PhotoOfflineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoOfflineEntity = new EntityInsertionAdapter<PhotoOfflineEntity>(__db) {
      @Override
      public String createQuery() {
        // A new photo has id 0, which nullif turns into NULL, so AUTOINCREMENT assigns a key that
        // is never reused. A non-zero id that already exists aborts the insert with a constraint
        // error.
        return "INSERT OR ABORT INTO `photos_offline` (`id`,`id_event`,`url`,`path`,`image_encoded`,`section`,`id_station`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoOfflineEntity value) {
        // Binding order must match the column list in createQuery: 1 id, 2 id_event, 3 url, 4
        // path, 5 image_encoded, 6 section, 7 id_station.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_event());
        // Each nullable string is checked first, and a null field is written with bindNull, so it
        // is stored as SQL NULL rather than passed to bindString.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        // The Base64 photo can be large; it is bound as text like the other strings.
        if (value.getImage_encoded() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage_encoded());
        }
        if (value.getSection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSection());
        }
        // id_station is bound as text, unlike id_event, which is bound as a number.
        if (value.getId_station() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId_station());
        }
      }
    };
    // The delete has a single id placeholder, which each deleteById binds again after acquiring
    // the statement.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photos_offline WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhotoOfflineEntity photo) {
    // Checks before any work that this blocking write is not issued from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint error from ABORT throws here, so setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back before the exception reaches the caller.
      __insertionAdapterOfPhotoOfflineEntity.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike; without it the transaction would stay open on this
      // connection.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so the id must be bound on every call,
    // which overwrites the value from the previous call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // The id is bound before the transaction opens; only running the delete needs to be inside it.
    __db.beginTransaction();
    try {
      // An id with no row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally, so the statement goes back even when the
      // delete throws, and the next call can reuse it.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Looks up one photo by its id; an id with no row gives null rather than an exception.
  @Override
  public PhotoOfflineEntity getPhotoById(final int id) {
    final String _sql = "SELECT * FROM photos_offline WHERE id = ?";
    // A pooled query object sized for one argument; it goes back to the pool in finally once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is used as returned, without copying it first, and
    // the read cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws here instead of yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImageEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "image_encoded");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfIdStation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_station");
      final PhotoOfflineEntity _result;
      // Only the first row is read; if the cursor holds more rows, they are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpUrl;
        // Each string column is tested with isNull, so a stored NULL comes back as a Java null.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpImage_encoded;
        if (_cursor.isNull(_cursorIndexOfImageEncoded)) {
          _tmpImage_encoded = null;
        } else {
          _tmpImage_encoded = _cursor.getString(_cursorIndexOfImageEncoded);
        }
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        final String _tmpId_station;
        if (_cursor.isNull(_cursorIndexOfIdStation)) {
          _tmpId_station = null;
        } else {
          _tmpId_station = _cursor.getString(_cursorIndexOfIdStation);
        }
        // The constructor takes every column except id, so without the setId below the returned
        // object would not carry the row's id.
        _result = new PhotoOfflineEntity(_tmpId_event,_tmpUrl,_tmpPath,_tmpImage_encoded,_tmpSection,_tmpId_station);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, and both steps run even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every photo stored for one event, in whatever order SQLite yields them, because the
  // query has no ORDER BY.
  @Override
  public List<PhotoOfflineEntity> getAllPhotosByEvent(final int idEvent) {
    final String _sql = "SELECT * FROM photos_offline WHERE id_event = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImageEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "image_encoded");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfIdStation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_station");
      // An event with no photos gives an empty list, never null.
      final List<PhotoOfflineEntity> _result = new ArrayList<PhotoOfflineEntity>(_cursor.getCount());
      // Each row becomes a new entity, and the loop ends when moveToNext finds no further row.
      while(_cursor.moveToNext()) {
        final PhotoOfflineEntity _item;
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpImage_encoded;
        if (_cursor.isNull(_cursorIndexOfImageEncoded)) {
          _tmpImage_encoded = null;
        } else {
          _tmpImage_encoded = _cursor.getString(_cursorIndexOfImageEncoded);
        }
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        final String _tmpId_station;
        if (_cursor.isNull(_cursorIndexOfIdStation)) {
          _tmpId_station = null;
        } else {
          _tmpId_station = _cursor.getString(_cursorIndexOfIdStation);
        }
        _item = new PhotoOfflineEntity(_tmpId_event,_tmpUrl,_tmpPath,_tmpImage_encoded,_tmpSection,_tmpId_station);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the photos of one event whose section matches the given text exactly; under SQLite's
  // default binary collation the match is case-sensitive.
  @Override
  public List<PhotoOfflineEntity> getPhotosBySection(final String section, final int idEvent) {
    final String _sql = "SELECT * FROM photos_offline WHERE section = ? AND id_event = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null section is bound as NULL, and since section = NULL is never true in SQL, the call
    // then returns an empty list, not the rows that have no section.
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, idEvent);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImageEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "image_encoded");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfIdStation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_station");
      // section is the first placeholder and idEvent the second, as in the query text.
      final List<PhotoOfflineEntity> _result = new ArrayList<PhotoOfflineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoOfflineEntity _item;
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpImage_encoded;
        if (_cursor.isNull(_cursorIndexOfImageEncoded)) {
          _tmpImage_encoded = null;
        } else {
          _tmpImage_encoded = _cursor.getString(_cursorIndexOfImageEncoded);
        }
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        final String _tmpId_station;
        if (_cursor.isNull(_cursorIndexOfIdStation)) {
          _tmpId_station = null;
        } else {
          _tmpId_station = _cursor.getString(_cursorIndexOfIdStation);
        }
        _item = new PhotoOfflineEntity(_tmpId_event,_tmpUrl,_tmpPath,_tmpImage_encoded,_tmpSection,_tmpId_station);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same filter as getPhotosBySection, with the arguments in the other order, but yields
  // one entity or null.
  @Override
  public PhotoOfflineEntity getFirmByEvent(final int idEvent, final String section) {
    final String _sql = "SELECT * FROM photos_offline WHERE id_event = ? AND section = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    _argIndex = 2;
    // A null section binds NULL, which matches no row, so the method returns null.
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImageEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "image_encoded");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfIdStation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_station");
      final PhotoOfflineEntity _result;
      // Only the first matching row is read; any further photos of that section are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpImage_encoded;
        if (_cursor.isNull(_cursorIndexOfImageEncoded)) {
          _tmpImage_encoded = null;
        } else {
          _tmpImage_encoded = _cursor.getString(_cursorIndexOfImageEncoded);
        }
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        final String _tmpId_station;
        if (_cursor.isNull(_cursorIndexOfIdStation)) {
          _tmpId_station = null;
        } else {
          _tmpId_station = _cursor.getString(_cursorIndexOfIdStation);
        }
        _result = new PhotoOfflineEntity(_tmpId_event,_tmpUrl,_tmpPath,_tmpImage_encoded,_tmpSection,_tmpId_station);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Gives the event's photos whose section differs from the given one; for example, with rows in
  // sections A, B and B and section A passed, the two B rows come back.
  @Override
  public List<PhotoOfflineEntity> getAllPhotosForCountByEvent(final int idEvent, final String section) {
    final String _sql = "SELECT * FROM photos_offline WHERE id_event = ? AND section != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    _argIndex = 2;
    // With a null section the test becomes section != NULL, which is never true, so every row is
    // dropped and the list is empty.
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_event");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImageEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "image_encoded");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfIdStation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_station");
      // A row whose section is NULL never satisfies "!=", so it is left out as well.
      final List<PhotoOfflineEntity> _result = new ArrayList<PhotoOfflineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoOfflineEntity _item;
        final int _tmpId_event;
        _tmpId_event = _cursor.getInt(_cursorIndexOfIdEvent);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpImage_encoded;
        if (_cursor.isNull(_cursorIndexOfImageEncoded)) {
          _tmpImage_encoded = null;
        } else {
          _tmpImage_encoded = _cursor.getString(_cursorIndexOfImageEncoded);
        }
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        final String _tmpId_station;
        if (_cursor.isNull(_cursorIndexOfIdStation)) {
          _tmpId_station = null;
        } else {
          _tmpId_station = _cursor.getString(_cursorIndexOfIdStation);
        }
        _item = new PhotoOfflineEntity(_tmpId_event,_tmpUrl,_tmpPath,_tmpImage_encoded,_tmpSection,_tmpId_station);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
