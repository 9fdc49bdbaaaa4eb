/*
 * Maps rows of episodes_table to EpisodeEntity objects and back, for a data access interface whose
 * methods are Kotlin suspend functions, using Room's statement API. Writes go through three
 * adapters built once in the constructor: insert-or-replace, delete by id and update by id. Each
 * adapter pairs an SQL string with a binder, and the binder's positional indexes must match that
 * string's column list. Reads prepare a SELECT on a connection handed out by
 * DBUtil.performSuspending, bind the arguments, resolve each column's index by name and copy every
 * row into a new EpisodeEntity through its 24-argument constructor. Every read filters by userId,
 * while setAllErrorsToPause rewrites state across the whole table; all writes run in a transaction
 * and all reads run read-only outside one.
 */
package co.torvotro.cinema.model.database.daos;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import co.torvotro.cinema.model.database.entities.EpisodeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Implements EpisodesDao by keeping one RoomDatabase and three reusable write adapters. Every
 * public method has the Java shape of a Kotlin suspend function: it takes a trailing Continuation
 * and returns Object, which is either the finished result or the coroutine suspension marker. All
 * database work runs inside the block passed to DBUtil.performSuspending, so callers never touch a
 * connection or statement directly.
 */
public final class EpisodesDao_Impl implements EpisodesDao {
  /**
   * Database that every method hands to DBUtil.performSuspending to obtain a connection; set once
   * in the constructor and never reassigned, so all calls on this instance share the same
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Binder for the 24-column INSERT OR REPLACE statement; used by both add overloads, for one
   * entity or for an array.
   */
  private final EntityInsertAdapter<EpisodeEntity> __insertAdapterOfEpisodeEntity;

  /**
   * Binder for the delete-by-id statement; only the entity's id is read from the object passed to
   * remove, and the other fields play no part in which row goes.
   */
  private final EntityDeleteOrUpdateAdapter<EpisodeEntity> __deleteAdapterOfEpisodeEntity;

  /**
   * Binder for the full-row update keyed by id; writes all 24 columns from the entity, so any
   * field left null on the entity overwrites the stored value with NULL.
   */
  private final EntityDeleteOrUpdateAdapter<EpisodeEntity> __updateAdapterOfEpisodeEntity;

  /**
   * Stores the database and builds the three adapters; the adapters hold only their SQL text and
   * binding logic and keep no per-call state, so one set serves every later call on this instance.
   */
  public EpisodesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEpisodeEntity = new EntityInsertAdapter<EpisodeEntity>() {
      @Override
      public String createQuery() {
        // Lists 24 columns and 24 placeholders; the binder below fills placeholder n with the nth
        // listed column, so adding or reordering a column means changing this string and every
        // bind index together. OR REPLACE makes a row that conflicts with an existing row on a
        // uniqueness constraint replace it instead of failing the insert.
        return "INSERT OR REPLACE INTO `episodes_table` (`id`,`episodeId`,`showId`,`seasonId`,`seasonNumber`,`episodeNumber`,`title`,`type`,`imageUrl`,`duration`,`releaseDate`,`episodeTitle`,`size`,`downloadedSize`,`breakpointStoreId`,`fileUrl`,`quality`,`progress`,`state`,`count`,`totalSize`,`parental_access_json`,`extra`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final EpisodeEntity entity) {
        // Placeholders are numbered from 1. The id is a nullable string, so a null value is bound
        // as SQL NULL through bindNull rather than passed to bindText.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // Positions 2 to 6 take episodeId, showId, seasonId, seasonNumber and episodeNumber, which
        // are bound straight as integers with no null branch; the read side maps these same
        // columns back into int fields.
        statement.bindLong(2, entity.getEpisodeId());
        statement.bindLong(3, entity.getShowId());
        statement.bindLong(4, entity.getSeasonId());
        statement.bindLong(5, entity.getSeasonNumber());
        statement.bindLong(6, entity.getEpisodeNumber());
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getImageUrl());
        }
        // Nullable numeric fields such as duration follow one pattern: NULL when the boxed value
        // is absent, otherwise the unboxed number through bindLong.
        if (entity.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDuration());
        }
        // releaseDate is bound with no null check; the read side stores it in a primitive long, so
        // this column always carries a number from this binder.
        statement.bindLong(11, entity.getReleaseDate());
        if (entity.getEpisodeTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getEpisodeTitle());
        }
        if (entity.getSize() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSize());
        }
        if (entity.getDownloadedSize() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDownloadedSize());
        }
        // breakpointStoreId is stored as an integer column; on read it is narrowed back to an
        // Integer, while size and downloadedSize stay Long.
        if (entity.getBreakpointStoreId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getBreakpointStoreId());
        }
        if (entity.getFileUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getFileUrl());
        }
        if (entity.getQuality() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getQuality());
        }
        // progress is bound as a whole number through bindLong; when read back it becomes a Long,
        // not an Integer.
        if (entity.getProgress() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getProgress());
        }
        // state is stored as text, and the queries below match it against the literals
        // 'COMPLETED', 'ERROR' and 'PAUSE', so these spellings are the values that the filters and
        // setAllErrorsToPause act on.
        if (entity.getState() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getState());
        }
        if (entity.getCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getCount());
        }
        if (entity.getTotalSize() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getTotalSize());
        }
        // The property getParentalAccessJson maps to the snake-case column parental_access_json,
        // the one column whose name differs from its property; the read side looks it up by that
        // column name.
        if (entity.getParentalAccessJson() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getParentalAccessJson());
        }
        if (entity.getExtra() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getExtra());
        }
        // userId is bound as NULL when absent; because every read filters with userId = ?, a row
        // stored with a NULL userId is never returned by any query here.
        if (entity.getUserId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getUserId());
        }
      }
    };
    // Delete adapter: the statement removes rows whose id equals the entity's id.
    this.__deleteAdapterOfEpisodeEntity = new EntityDeleteOrUpdateAdapter<EpisodeEntity>() {
      @Override
      public String createQuery() {
        // Matches on id alone, so other fields on the passed entity need not match what is stored.
        return "DELETE FROM `episodes_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final EpisodeEntity entity) {
        // A null id binds NULL, and in SQL the comparison id = NULL is never true, so removing an
        // entity whose id is null deletes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    // Update adapter: overwrites every column of the row whose id equals the entity's id.
    this.__updateAdapterOfEpisodeEntity = new EntityDeleteOrUpdateAdapter<EpisodeEntity>() {
      @Override
      public String createQuery() {
        // Has 25 placeholders: 24 for the SET list in the same order as the insert's column list,
        // and a 25th for the WHERE id. OR ABORT makes a constraint violation abort this statement
        // and undo its changes. An entity whose id matches no row updates nothing and does not
        // raise an error.
        return "UPDATE OR ABORT `episodes_table` SET `id` = ?,`episodeId` = ?,`showId` = ?,`seasonId` = ?,`seasonNumber` = ?,`episodeNumber` = ?,`title` = ?,`type` = ?,`imageUrl` = ?,`duration` = ?,`releaseDate` = ?,`episodeTitle` = ?,`size` = ?,`downloadedSize` = ?,`breakpointStoreId` = ?,`fileUrl` = ?,`quality` = ?,`progress` = ?,`state` = ?,`count` = ?,`totalSize` = ?,`parental_access_json` = ?,`extra` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final EpisodeEntity entity) {
        // Position 1 writes the entity's id into the id column. Because the WHERE clause at
        // position 25 uses the same id, a matched row keeps its id unchanged.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // Positions 2 to 24 repeat the insert binder's order field for field. If the two binders
        // drift apart, an update can silently write values into the wrong columns.
        statement.bindLong(2, entity.getEpisodeId());
        statement.bindLong(3, entity.getShowId());
        statement.bindLong(4, entity.getSeasonId());
        statement.bindLong(5, entity.getSeasonNumber());
        statement.bindLong(6, entity.getEpisodeNumber());
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getImageUrl());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDuration());
        }
        statement.bindLong(11, entity.getReleaseDate());
        if (entity.getEpisodeTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getEpisodeTitle());
        }
        if (entity.getSize() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSize());
        }
        if (entity.getDownloadedSize() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDownloadedSize());
        }
        if (entity.getBreakpointStoreId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getBreakpointStoreId());
        }
        if (entity.getFileUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getFileUrl());
        }
        if (entity.getQuality() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getQuality());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getProgress());
        }
        if (entity.getState() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getState());
        }
        if (entity.getCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getCount());
        }
        if (entity.getTotalSize() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getTotalSize());
        }
        if (entity.getParentalAccessJson() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getParentalAccessJson());
        }
        if (entity.getExtra() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getExtra());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getUserId());
        }
        // Position 25 fills the WHERE clause. A null id here matches no row, for the same reason
        // as in the delete binder.
        if (entity.getId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getId());
        }
      }
    };
  }

  /**
   * Inserts or replaces one episode. The flags passed to performSuspending mark the work as a
   * write (not read-only) that runs inside a transaction.
   */
  @Override
  public Object add(final EpisodeEntity episode,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // The lambda parameter is named __db and shadows the field, so inside the block __db is the
    // connection supplied by performSuspending, not the RoomDatabase.
    return DBUtil.performSuspending(__db, false, true, (__db) -> {
      // Binds the entity through the insert adapter and runs it on the borrowed connection; the
      // block returns Unit because the Kotlin signature has no result.
      __insertAdapterOfEpisodeEntity.insert(__db, episode);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Array overload of add: all the entities go through the same INSERT OR REPLACE statement.
   */
  @Override
  public Object add(final EpisodeEntity[] episode,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__db) -> {
      // All rows are written inside the single transaction opened by performSuspending, so an
      // exception from any element propagates out and the batch is not committed as a partial
      // write.
      __insertAdapterOfEpisodeEntity.insert(__db, episode);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Deletes the stored row matching the entity's id inside a write transaction; the caller gets no
   * indication of how many rows were removed.
   */
  @Override
  public Object remove(final EpisodeEntity episode,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__db) -> {
      // The value handle returns is dropped and the block returns Unit, so a remove that matched
      // nothing looks the same to the caller as one that deleted a row.
      __deleteAdapterOfEpisodeEntity.handle(__db, episode);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Rewrites the stored row matching the entity's id with every field of the entity inside a write
   * transaction; it does not insert when no row matches, unlike add.
   */
  @Override
  public Object update(final EpisodeEntity episode,
                       final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__db) -> {
      // As with remove, the count from handle is dropped, so an update that matched no row
      // completes normally and changes nothing.
      __updateAdapterOfEpisodeEntity.handle(__db, episode);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Turns every ERROR state into PAUSE across the whole table, for all users. It runs as a write
   * in a transaction, so the table never shows a partially rewritten state.
   */
  @Override
  public Object setAllErrorsToPause(final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__db) -> {
      // The CASE leaves non-ERROR rows equal to their own state. Example: states ERROR, COMPLETED
      // and NULL become PAUSE, COMPLETED and NULL. A NULL state fails the WHEN test and falls to
      // ELSE, so it stays NULL.
      final String _sql = "UPDATE episodes_table SET state = CASE WHEN state = 'ERROR' THEN 'PAUSE' ELSE state END";
      // Prepares on the connection passed in as the lambda's __db parameter; the statement takes
      // no bound arguments.
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        // An UPDATE yields no result rows, so a single step runs the whole statement; the boolean
        // that step returns is ignored.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the prepared statement even when step throws, so a failed
        // update does not leave a statement open on the connection.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns every episode of one show for one user. user is a nullable Integer; showId is a
   * primitive int.
   */
  @Override
  public Object getShowEpisodes(final int showId, final Integer user,
      final kotlin.coroutines.Continuation<? super List<EpisodeEntity>> $completion) {
    // The SQL text is fixed outside the block. Only the bound values change from call to call, so
    // showId and user are never spliced into the string.
    final String _sql = "SELECT * FROM episodes_table WHERE showId = ? AND userId = ?";
    // Reads pass the flags the other way round from writes: read-only and outside a transaction,
    // so several lookups can share the database without taking the write path.
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Arguments are bound in placeholder order: 1 is showId and 2 is the user filter.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, showId);
        _argIndex = 2;
        // A null user binds NULL, and userId = NULL is never true, so the query then returns an
        // empty list rather than episodes for every user.
        if (user == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, user);
        }
        // Each index is looked up by column name, so the mapping does not depend on the table's
        // physical column order; a column missing from the result makes the lookup throw before
        // any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        // With no ORDER BY, the list follows whatever row order SQLite produces; when nothing
        // matches, the method returns an empty list, never null.
        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>();
        // Each successful step moves to the next result row; step returns false after the last
        // row, which ends the loop.
        while (_stmt.step()) {
          final EpisodeEntity _item;
          final String _tmpId;
          // Nullable columns are tested with isNull before reading, because reading a NULL as text
          // or as a number would not give Java null; only the null branch stores null in the
          // entity.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          // Integer columns are read as long and narrowed to int. The cast keeps the low 32 bits,
          // so a stored value outside the int range comes back changed; for example, 4294967301
          // becomes 5.
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          // duration is kept as a boxed Long so that a NULL column can reach the entity as null
          // instead of 0.
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          // releaseDate is read as a full long with no null check and no narrowing, which mirrors
          // the binder that always writes it.
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          // Arguments follow the table's column order, and the constructor takes them
          // positionally. Adding a column or swapping two fields of the same type would compile
          // and still put values in the wrong places.
          _item = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result.add(_item);
        }
        // Returns the filled list once the cursor is exhausted; it is the value the caller's
        // coroutine resumes with.
        return _result;
      } finally {
        // Closing in finally frees the statement even when a column lookup or a row mapping throws
        // partway through.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns the user's episodes whose state is not COMPLETED, whatever other state they hold;
   * userId is a primitive int, so this filter can never be NULL.
   */
  @Override
  public Object getAllUnfinished(final int userId,
      final kotlin.coroutines.Continuation<? super List<EpisodeEntity>> $completion) {
    // Because comparing NULL with <> is not true, a row whose state is NULL is left out, even
    // though it is not COMPLETED.
    final String _sql = "SELECT * FROM episodes_table WHERE state <> 'COMPLETED' AND userId = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A single placeholder, so only index 1 is bound; the int is widened to long for bindLong.
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        // Starts empty; a user with no unfinished episodes gets an empty list back.
        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>();
        while (_stmt.step()) {
          final EpisodeEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          // showId, seasonId and the numbering columns are narrowed the same way as episodeId,
          // with the same 32-bit truncation.
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            // breakpointStoreId is narrowed from long to int and then boxed into an Integer; the
            // null branch keeps an absent value as null.
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            // progress stays a Long on read, whereas count below is narrowed to an Integer.
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          // Each iteration builds a new entity, so the list holds no shared instances between
          // rows.
          _item = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Like getAllUnfinished, but also leaves out ERROR rows, so rows in PAUSE or any other state
   * remain. It takes a nullable Integer user rather than an int.
   */
  @Override
  public Object getAllUnfinishedWithNoErrors(final Integer user,
      final kotlin.coroutines.Continuation<? super List<EpisodeEntity>> $completion) {
    // Both inequalities must hold. Example: states DOWNLOADING, ERROR, COMPLETED and PAUSE keep
    // only DOWNLOADING and PAUSE. A NULL state fails the first <> test and is excluded.
    final String _sql = "SELECT * FROM episodes_table WHERE state <> 'COMPLETED' AND state <> 'ERROR' AND userId = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null user binds NULL, which matches no row, so the result is an empty list.
        if (user == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, user);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        // Rows are collected in SQLite's output order, as in the other list queries.
        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>();
        while (_stmt.step()) {
          final EpisodeEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            // Same long-to-int narrowing as for the other Integer columns; a non-null column
            // always yields a non-null Integer.
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            // count is an Integer column read like any other here; only getSeriesByShowId computes
            // a count in its SQL.
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          // The entity is built from this row's 24 values only; nothing carries over from earlier
          // rows.
          _item = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns all of a user's episodes whose state is exactly COMPLETED.
   */
  @Override
  public Object getAllFinished(final int userId,
      final kotlin.coroutines.Continuation<? super List<EpisodeEntity>> $completion) {
    // The = comparison on text uses SQLite's default binary collation, which is case-sensitive, so
    // a state stored as 'completed' or with extra spaces does not count as finished.
    final String _sql = "SELECT * FROM episodes_table WHERE state = 'COMPLETED' AND userId = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // userId is the only argument and is bound at index 1.
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        // The list is empty when the user has no finished episodes.
        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>();
        while (_stmt.step()) {
          final EpisodeEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            // breakpointStoreId is narrowed and boxed as in the other queries.
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          // Uses the same constructor order as every other read in this class; a change to
          // EpisodeEntity's parameters has to be made in each of these copies.
          _item = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns one summary entity for a user's completed episodes of a show, or null when there are
   * none. The SQL adds aggregates named count and totalSize next to the table's columns.
   */
  @Override
  public Object getSeriesByShowId(final int showId, final int userId,
      final kotlin.coroutines.Continuation<? super EpisodeEntity> $completion) {
    // With showId fixed, GROUP BY showId gives at most one group. Example: three completed
    // episodes with non-null ids and sizes 100, 250 and NULL give COUNT(id) = 3 and SUM(size) =
    // 350, since SUM skips NULL and is NULL only when every size is NULL. The non-aggregated
    // columns come from one of the group's rows, and the query does not choose which.
    final String _sql = "SELECT *, COUNT(id) as count, SUM(size) as totalSize FROM episodes_table WHERE state = 'COMPLETED' AND showId = ? AND userId = ? GROUP BY showId";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Index 1 binds showId and index 2 binds userId, matching the order of the placeholders in
        // the WHERE clause.
        _stmt.bindLong(_argIndex, showId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        // count and totalSize are looked up by name like the other columns. The SELECT list also
        // contains the aggregates under these same names, next to the table's stored count and
        // totalSize.
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        // Declared final and assigned on exactly one of the two branches below, so every path
        // yields either an entity or null.
        final EpisodeEntity _result;
        // A single step reads the one group; when no completed episode matches, GROUP BY yields no
        // row at all, so step returns false.
        if (_stmt.step()) {
          final EpisodeEntity _tmp;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            // The count value is narrowed to an int like the other Integer columns.
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            // totalSize is read as a Long and can be null, either because the column is NULL or
            // because every summed size was NULL.
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          _tmp = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result = _tmp;
        } else {
          // No completed episode for this show and user, so the caller receives null rather than
          // an entity with a zero count.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed whichever branch ran and even if mapping the row throws.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Lists a user's completed episodes of one show, one entity per row; getSeriesByShowId reads the
   * same rows but folds them into one summary.
   */
  @Override
  public Object getFinishedShowEpisodes(final int showId, final int userId,
      final kotlin.coroutines.Continuation<? super List<EpisodeEntity>> $completion) {
    // Filters on showId, on the exact state COMPLETED and on userId, with no ordering; the
    // case-sensitive state match applies here too.
    final String _sql = "SELECT * FROM episodes_table WHERE showId = ? AND state = 'COMPLETED' AND userId = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // showId goes to placeholder 1 and userId to placeholder 2, in the order they appear in
        // the SQL.
        _stmt.bindLong(_argIndex, showId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        // The list is empty when the show has no finished episodes for this user.
        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>();
        while (_stmt.step()) {
          final EpisodeEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          // Builds one entity per completed row of the show.
          _item = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Lists a user's completed episodes in one season, matched by the seasonId column rather than by
   * seasonNumber.
   */
  @Override
  public Object getFinishedSeasonEpisodes(final int seasonId, final int userId,
      final kotlin.coroutines.Continuation<? super List<EpisodeEntity>> $completion) {
    // Filters on seasonId, on the exact state COMPLETED and on userId; rows come back in SQLite's
    // order, with no sort.
    final String _sql = "SELECT * FROM episodes_table WHERE seasonId = ? AND state = 'COMPLETED' AND userId = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // seasonId is bound at index 1 and userId at index 2.
        _stmt.bindLong(_argIndex, seasonId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        // The list is empty when the season has no finished episodes for this user.
        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>();
        while (_stmt.step()) {
          final EpisodeEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          // Builds one entity per completed row of the season.
          _item = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Looks up one episode by its episodeId column for one user; returns null when none matches.
   */
  @Override
  public Object getByEpisodeId(final int id, final int userId,
      final kotlin.coroutines.Continuation<? super EpisodeEntity> $completion) {
    // Nothing in this query limits the match to one row. If several rows share an episodeId and
    // userId, only the first row SQLite returns is mapped, and the rest are ignored.
    final String _sql = "SELECT * FROM episodes_table WHERE episodeId = ? AND userId = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameter named id fills the episodeId placeholder, not the id column; getById is
        // the lookup by the id column.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final EpisodeEntity _result;
        // Only one step is taken; the statement is closed in finally without reading any further
        // rows.
        if (_stmt.step()) {
          final EpisodeEntity _tmp;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          _tmp = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result = _tmp;
        } else {
          // No row for this episodeId and user gives null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Looks up one episode by its text id column for one user, which is the same key that remove and
   * update match on; returns null when absent.
   */
  @Override
  public Object getById(final String id, final int userId,
      final kotlin.coroutines.Continuation<? super EpisodeEntity> $completion) {
    // Filters on id and userId together, so a row stored under another user is not returned even
    // when its id matches.
    final String _sql = "SELECT * FROM episodes_table WHERE id = ? AND userId = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the call returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        // userId fills placeholder 2 after the id.
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showId");
        final int _columnIndexOfSeasonId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonId");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDownloadedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedSize");
        final int _columnIndexOfBreakpointStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "breakpointStoreId");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUrl");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfTotalSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSize");
        final int _columnIndexOfParentalAccessJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parental_access_json");
        final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final EpisodeEntity _result;
        // Maps the first matching row, if any; with no match, the else branch returns null.
        if (_stmt.step()) {
          final EpisodeEntity _tmp;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final int _tmpShowId;
          _tmpShowId = (int) (_stmt.getLong(_columnIndexOfShowId));
          final int _tmpSeasonId;
          _tmpSeasonId = (int) (_stmt.getLong(_columnIndexOfSeasonId));
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final Long _tmpDuration;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          }
          final long _tmpReleaseDate;
          _tmpReleaseDate = _stmt.getLong(_columnIndexOfReleaseDate);
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          final Long _tmpDownloadedSize;
          if (_stmt.isNull(_columnIndexOfDownloadedSize)) {
            _tmpDownloadedSize = null;
          } else {
            _tmpDownloadedSize = _stmt.getLong(_columnIndexOfDownloadedSize);
          }
          final Integer _tmpBreakpointStoreId;
          if (_stmt.isNull(_columnIndexOfBreakpointStoreId)) {
            _tmpBreakpointStoreId = null;
          } else {
            _tmpBreakpointStoreId = (int) (_stmt.getLong(_columnIndexOfBreakpointStoreId));
          }
          final String _tmpFileUrl;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFileUrl = null;
          } else {
            _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl);
          }
          final String _tmpQuality;
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality);
          }
          final Long _tmpProgress;
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final Integer _tmpCount;
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          }
          final Long _tmpTotalSize;
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize);
          }
          final String _tmpParentalAccessJson;
          if (_stmt.isNull(_columnIndexOfParentalAccessJson)) {
            _tmpParentalAccessJson = null;
          } else {
            _tmpParentalAccessJson = _stmt.getText(_columnIndexOfParentalAccessJson);
          }
          final String _tmpExtra;
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          _tmp = new EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpType,_tmpImageUrl,_tmpDuration,_tmpReleaseDate,_tmpEpisodeTitle,_tmpSize,_tmpDownloadedSize,_tmpBreakpointStoreId,_tmpFileUrl,_tmpQuality,_tmpProgress,_tmpState,_tmpCount,_tmpTotalSize,_tmpParentalAccessJson,_tmpExtra,_tmpUserId);
          _result = _tmp;
        } else {
          // No row for this id and user gives null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Reports no converter classes: every column here is bound and read directly as text or integer,
   * so no custom type conversion is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
