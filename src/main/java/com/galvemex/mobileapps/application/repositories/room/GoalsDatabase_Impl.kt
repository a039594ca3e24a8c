/*
 * Concrete Room database for the two goal tables. Room calls createOpenDelegate when it opens the
 * file: createAllTables sets up a new file, onValidateSchema checks an existing file against the
 * expected columns, and onOpen starts the invalidation tracker behind the DAOs' flows. The DAOs
 * are built lazily, one per database instance.
 */
package com.galvemex.mobileapps.application.repositories.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.galvemex.mobileapps.application.repositories.room.dao.ActivityMinutesGoalDao
import com.galvemex.mobileapps.application.repositories.room.dao.ActivityMinutesGoalDao_Impl
import com.galvemex.mobileapps.application.repositories.room.dao.StepGoalDao
import com.galvemex.mobileapps.application.repositories.room.dao.StepGoalDao_Impl
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class GoalsDatabase_Impl : GoalsDatabase() {
  /**
   * Built on first access and reused, so stepGoalDao() always returns this one object.
   */
  private val _stepGoalDao: Lazy<StepGoalDao> = lazy {
    StepGoalDao_Impl(this)
  }

  private val _activityMinutesGoalDao: Lazy<ActivityMinutesGoalDao> = lazy {
    ActivityMinutesGoalDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 1 is the schema version from the @Database declaration; the first hash is the one that
    // createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "5f1d7c8e0a4b4e2f9c3a6b7d8e9f0a1b", "6a5ae9de16b90e7b2e05c2fc0b72b26c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Both tables share one shape: an autoincrement id, a nullable goal column and a required
        // date. IF NOT EXISTS keeps a rerun from failing on tables that already exist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `step_goal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `step_goal` INTEGER, `date` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `activity_minutes_goal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_minutes_goal` INTEGER, `date` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE keeps a single row at that fixed id, holding the same hash that is passed to
        // the delegate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1d7c8e0a4b4e2f9c3a6b7d8e9f0a1b')")
      }

      // Drops only the two goal tables; room_master_table stays.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `step_goal`")
        connection.execSQL("DROP TABLE IF EXISTS `activity_minutes_goal`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up invalidation tracking on this connection, which the DAOs' flows use to re-run
        // their queries.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // One loop serves both tables, since only the table name and goal column name differ. The
        // first mismatch returns a failure that names that table.
        for ((table, column) in listOf("step_goal" to "step_goal", "activity_minutes_goal" to "activity_minutes_goal")) {
          val _columns: MutableMap<String, TableInfo.Column> = mutableMapOf()
          // Arguments are name, type, not-null, primary key position and default. id is the only
          // key column, at position 1, and the goal column is the only nullable one, matching
          // Long? in the entities.
          _columns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
          _columns.put(column, TableInfo.Column(column, "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
          _columns.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          val _info: TableInfo = TableInfo(table, _columns, mutableSetOf(), mutableSetOf())
          val _existing: TableInfo = read(connection, table)
          // Example: if step_goal's date column allowed NULL, it would read back with notNull
          // false, fail this equality, and the message would print both descriptions.
          if (!_info.equals(_existing)) {
            return RoomOpenDelegate.ValidationResult(false, "$table.\n Expected:\n$_info\n Found:\n$_existing")
          }
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both goal tables are watched; there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "step_goal", "activity_minutes_goal")
  }

  public override fun clearAllTables() {
    // false because neither table declares foreign keys.
    super.performClear(false, "step_goal", "activity_minutes_goal")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Neither DAO needs type converters; each returns an empty list.
    _typeConvertersMap.put(StepGoalDao::class, StepGoalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActivityMinutesGoalDao::class, ActivityMinutesGoalDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this set and the next list stay empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun stepGoalDao(): StepGoalDao = _stepGoalDao.value

  public override fun activityMinutesGoalDao(): ActivityMinutesGoalDao = _activityMinutesGoalDao.value
}
