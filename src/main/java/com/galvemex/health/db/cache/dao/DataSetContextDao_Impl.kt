package com.galvemex.health.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvemex.health.db.cache.entity.DataSetContextEntity
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.cache.DataSetContext.Type
import java.time.Instant
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class DataSetContextDao_Impl(
  __db: RoomDatabase,
) : DataSetContextDao() {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  private val __insertAdapterOfDataSetContextEntity: EntityInsertAdapter<DataSetContextEntity>

  private val __insertAdapterOfDataSetContextEntity_1: EntityInsertAdapter<DataSetContextEntity>

  private val __insertAdapterOfDataSetContextEntity_2: EntityInsertAdapter<DataSetContextEntity>

  private val __deleteAdapterOfDataSetContextEntity: EntityDeleteOrUpdateAdapter<DataSetContextEntity>

  private val __updateAdapterOfDataSetContextEntity: EntityDeleteOrUpdateAdapter<DataSetContextEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDataSetContextEntity = object : EntityInsertAdapter<DataSetContextEntity>()
        {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `cache_data_set_contexts` (`cache_data_set_context_id`,`device_serial_number`,`fitting_date`,`read_at`,`charging_seq_no`,`usage_seq_no`,`interval_seq_no`,`heart_rate_seq_no`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetContextEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceSerialNumber)
        val _tmp: String? = __converters.instantToString(entity.fittingDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(entity.readAt)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        statement.bindLong(5, entity.lastChargingSeqNo.toLong())
        statement.bindLong(6, entity.lastUsageSeqNo.toLong())
        statement.bindLong(7, entity.lastIntervalSeqNo.toLong())
        statement.bindLong(8, entity.lastHeartRateSeqNo.toLong())
        statement.bindText(9, __DataSetContext_TypeEnumToString(entity.type))
      }
    }
    this.__insertAdapterOfDataSetContextEntity_1 = object :
        EntityInsertAdapter<DataSetContextEntity>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `cache_data_set_contexts` (`cache_data_set_context_id`,`device_serial_number`,`fitting_date`,`read_at`,`charging_seq_no`,`usage_seq_no`,`interval_seq_no`,`heart_rate_seq_no`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetContextEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceSerialNumber)
        val _tmp: String? = __converters.instantToString(entity.fittingDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(entity.readAt)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        statement.bindLong(5, entity.lastChargingSeqNo.toLong())
        statement.bindLong(6, entity.lastUsageSeqNo.toLong())
        statement.bindLong(7, entity.lastIntervalSeqNo.toLong())
        statement.bindLong(8, entity.lastHeartRateSeqNo.toLong())
        statement.bindText(9, __DataSetContext_TypeEnumToString(entity.type))
      }
    }
    this.__insertAdapterOfDataSetContextEntity_2 = object :
        EntityInsertAdapter<DataSetContextEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cache_data_set_contexts` (`cache_data_set_context_id`,`device_serial_number`,`fitting_date`,`read_at`,`charging_seq_no`,`usage_seq_no`,`interval_seq_no`,`heart_rate_seq_no`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetContextEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceSerialNumber)
        val _tmp: String? = __converters.instantToString(entity.fittingDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(entity.readAt)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        statement.bindLong(5, entity.lastChargingSeqNo.toLong())
        statement.bindLong(6, entity.lastUsageSeqNo.toLong())
        statement.bindLong(7, entity.lastIntervalSeqNo.toLong())
        statement.bindLong(8, entity.lastHeartRateSeqNo.toLong())
        statement.bindText(9, __DataSetContext_TypeEnumToString(entity.type))
      }
    }
    this.__deleteAdapterOfDataSetContextEntity = object :
        EntityDeleteOrUpdateAdapter<DataSetContextEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `cache_data_set_contexts` WHERE `cache_data_set_context_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetContextEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDataSetContextEntity = object :
        EntityDeleteOrUpdateAdapter<DataSetContextEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `cache_data_set_contexts` SET `cache_data_set_context_id` = ?,`device_serial_number` = ?,`fitting_date` = ?,`read_at` = ?,`charging_seq_no` = ?,`usage_seq_no` = ?,`interval_seq_no` = ?,`heart_rate_seq_no` = ?,`type` = ? WHERE `cache_data_set_context_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DataSetContextEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceSerialNumber)
        val _tmp: String? = __converters.instantToString(entity.fittingDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: String? = __converters.instantToString(entity.readAt)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        statement.bindLong(5, entity.lastChargingSeqNo.toLong())
        statement.bindLong(6, entity.lastUsageSeqNo.toLong())
        statement.bindLong(7, entity.lastIntervalSeqNo.toLong())
        statement.bindLong(8, entity.lastHeartRateSeqNo.toLong())
        statement.bindText(9, __DataSetContext_TypeEnumToString(entity.type))
        statement.bindLong(10, entity.id)
      }
    }
  }

  public override suspend fun insertSuspend(objects: List<DataSetContextEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertSuspend(obj: DataSetContextEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(obj: DataSetContextEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity_1.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrIgnoreSuspend(objects: List<DataSetContextEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override suspend fun insertOrUpdateSuspend(obj: DataSetContextEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insert(obj: DataSetContextEntity): Long = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfDataSetContextEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insert(objects: List<DataSetContextEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrIgnore(obj: DataSetContextEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity_1.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrIgnore(objects: List<DataSetContextEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity_1.insertAndReturnIdsList(_connection, objects)
  }

  public override fun insertOrReplace(obj: DataSetContextEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity_2.insertAndReturnId(_connection, obj)
  }

  public override fun insertOrReplace(objects: List<DataSetContextEntity>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataSetContextEntity_2.insertAndReturnIdsList(_connection, objects)
  }

  public override fun delete(objects: List<DataSetContextEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfDataSetContextEntity.handleMultiple(_connection, objects)
  }

  public override fun update(obj: DataSetContextEntity): Int = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfDataSetContextEntity.handle(_connection, obj)
  }

  public override fun update(vararg obj: DataSetContextEntity): Int = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfDataSetContextEntity.handleMultiple(_connection, obj)
  }

  public override suspend fun updateSuspend(obj: DataSetContextEntity): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDataSetContextEntity.handle(_connection, obj)
  }

  public override suspend fun insertOrUpdate(entity: DataSetContextEntity): Unit = performInTransactionSuspending(__db) {
    super.insertOrUpdate(entity)
  }

  public override suspend fun getDataSetContext(serialNumber: String, type: Type): DataSetContextEntity? {
    val _sql: String = """
            |
            |            SELECT  *
            |            FROM    cache_data_set_contexts
            |            WHERE   device_serial_number = ?
            |            AND     type = ?
            |            LIMIT   1
            |        
            """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        _argIndex = 2
        _stmt.bindText(_argIndex, __DataSetContext_TypeEnumToString(type))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "cache_data_set_context_id")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "device_serial_number")
        val _columnIndexOfFittingDate: Int = getColumnIndexOrThrow(_stmt, "fitting_date")
        val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(_stmt, "read_at")
        val _columnIndexOfLastChargingSeqNo: Int = getColumnIndexOrThrow(_stmt, "charging_seq_no")
        val _columnIndexOfLastUsageSeqNo: Int = getColumnIndexOrThrow(_stmt, "usage_seq_no")
        val _columnIndexOfLastIntervalSeqNo: Int = getColumnIndexOrThrow(_stmt, "interval_seq_no")
        val _columnIndexOfLastHeartRateSeqNo: Int = getColumnIndexOrThrow(_stmt, "heart_rate_seq_no")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: DataSetContextEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDeviceSerialNumber: String
          _tmpDeviceSerialNumber = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpFittingDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFittingDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFittingDate)
          }
          val _tmp_1: Instant? = __converters.stringToInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpFittingDate = _tmp_1
          }
          val _tmpReadAt: Instant
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfReadAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfReadAt)
          }
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpReadAt = _tmp_3
          }
          val _tmpLastChargingSeqNo: Int
          _tmpLastChargingSeqNo = _stmt.getLong(_columnIndexOfLastChargingSeqNo).toInt()
          val _tmpLastUsageSeqNo: Int
          _tmpLastUsageSeqNo = _stmt.getLong(_columnIndexOfLastUsageSeqNo).toInt()
          val _tmpLastIntervalSeqNo: Int
          _tmpLastIntervalSeqNo = _stmt.getLong(_columnIndexOfLastIntervalSeqNo).toInt()
          val _tmpLastHeartRateSeqNo: Int
          _tmpLastHeartRateSeqNo = _stmt.getLong(_columnIndexOfLastHeartRateSeqNo).toInt()
          val _tmpType: Type
          _tmpType = __DataSetContext_TypeStringToEnum(_stmt.getText(_columnIndexOfType))
          _result = DataSetContextEntity(
            id = _tmpId,
            deviceSerialNumber = _tmpDeviceSerialNumber,
            fittingDate = _tmpFittingDate,
            readAt = _tmpReadAt,
            lastChargingSeqNo = _tmpLastChargingSeqNo,
            lastUsageSeqNo = _tmpLastUsageSeqNo,
            lastIntervalSeqNo = _tmpLastIntervalSeqNo,
            lastHeartRateSeqNo = _tmpLastHeartRateSeqNo,
            type = _tmpType,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getDeviceDataSetContext(serialNumber: String): List<DataSetContextEntity> {
    val _sql: String = """
            |
            |            SELECT  *
            |            FROM    cache_data_set_contexts
            |            WHERE   device_serial_number = ?
            |        
            """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "cache_data_set_context_id")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "device_serial_number")
        val _columnIndexOfFittingDate: Int = getColumnIndexOrThrow(_stmt, "fitting_date")
        val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(_stmt, "read_at")
        val _columnIndexOfLastChargingSeqNo: Int = getColumnIndexOrThrow(_stmt, "charging_seq_no")
        val _columnIndexOfLastUsageSeqNo: Int = getColumnIndexOrThrow(_stmt, "usage_seq_no")
        val _columnIndexOfLastIntervalSeqNo: Int = getColumnIndexOrThrow(_stmt, "interval_seq_no")
        val _columnIndexOfLastHeartRateSeqNo: Int = getColumnIndexOrThrow(_stmt, "heart_rate_seq_no")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<DataSetContextEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DataSetContextEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDeviceSerialNumber: String
          _tmpDeviceSerialNumber = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpFittingDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFittingDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFittingDate)
          }
          val _tmp_1: Instant? = __converters.stringToInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpFittingDate = _tmp_1
          }
          val _tmpReadAt: Instant
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfReadAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfReadAt)
          }
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpReadAt = _tmp_3
          }
          val _tmpLastChargingSeqNo: Int
          _tmpLastChargingSeqNo = _stmt.getLong(_columnIndexOfLastChargingSeqNo).toInt()
          val _tmpLastUsageSeqNo: Int
          _tmpLastUsageSeqNo = _stmt.getLong(_columnIndexOfLastUsageSeqNo).toInt()
          val _tmpLastIntervalSeqNo: Int
          _tmpLastIntervalSeqNo = _stmt.getLong(_columnIndexOfLastIntervalSeqNo).toInt()
          val _tmpLastHeartRateSeqNo: Int
          _tmpLastHeartRateSeqNo = _stmt.getLong(_columnIndexOfLastHeartRateSeqNo).toInt()
          val _tmpType: Type
          _tmpType = __DataSetContext_TypeStringToEnum(_stmt.getText(_columnIndexOfType))
          _item = DataSetContextEntity(
            id = _tmpId,
            deviceSerialNumber = _tmpDeviceSerialNumber,
            fittingDate = _tmpFittingDate,
            readAt = _tmpReadAt,
            lastChargingSeqNo = _tmpLastChargingSeqNo,
            lastUsageSeqNo = _tmpLastUsageSeqNo,
            lastIntervalSeqNo = _tmpLastIntervalSeqNo,
            lastHeartRateSeqNo = _tmpLastHeartRateSeqNo,
            type = _tmpType,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllDeviceDataSetContext(): List<DataSetContextEntity> {
    val _sql: String = """
            |
            |            SELECT  *
            |            FROM    cache_data_set_contexts
            |        
            """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "cache_data_set_context_id")
        val _columnIndexOfDeviceSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "device_serial_number")
        val _columnIndexOfFittingDate: Int = getColumnIndexOrThrow(_stmt, "fitting_date")
        val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(_stmt, "read_at")
        val _columnIndexOfLastChargingSeqNo: Int = getColumnIndexOrThrow(_stmt, "charging_seq_no")
        val _columnIndexOfLastUsageSeqNo: Int = getColumnIndexOrThrow(_stmt, "usage_seq_no")
        val _columnIndexOfLastIntervalSeqNo: Int = getColumnIndexOrThrow(_stmt, "interval_seq_no")
        val _columnIndexOfLastHeartRateSeqNo: Int = getColumnIndexOrThrow(_stmt, "heart_rate_seq_no")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<DataSetContextEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DataSetContextEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDeviceSerialNumber: String
          _tmpDeviceSerialNumber = _stmt.getText(_columnIndexOfDeviceSerialNumber)
          val _tmpFittingDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFittingDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFittingDate)
          }
          val _tmp_1: Instant? = __converters.stringToInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpFittingDate = _tmp_1
          }
          val _tmpReadAt: Instant
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfReadAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfReadAt)
          }
          val _tmp_3: Instant? = __converters.stringToInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpReadAt = _tmp_3
          }
          val _tmpLastChargingSeqNo: Int
          _tmpLastChargingSeqNo = _stmt.getLong(_columnIndexOfLastChargingSeqNo).toInt()
          val _tmpLastUsageSeqNo: Int
          _tmpLastUsageSeqNo = _stmt.getLong(_columnIndexOfLastUsageSeqNo).toInt()
          val _tmpLastIntervalSeqNo: Int
          _tmpLastIntervalSeqNo = _stmt.getLong(_columnIndexOfLastIntervalSeqNo).toInt()
          val _tmpLastHeartRateSeqNo: Int
          _tmpLastHeartRateSeqNo = _stmt.getLong(_columnIndexOfLastHeartRateSeqNo).toInt()
          val _tmpType: Type
          _tmpType = __DataSetContext_TypeStringToEnum(_stmt.getText(_columnIndexOfType))
          _item = DataSetContextEntity(
            id = _tmpId,
            deviceSerialNumber = _tmpDeviceSerialNumber,
            fittingDate = _tmpFittingDate,
            readAt = _tmpReadAt,
            lastChargingSeqNo = _tmpLastChargingSeqNo,
            lastUsageSeqNo = _tmpLastUsageSeqNo,
            lastIntervalSeqNo = _tmpLastIntervalSeqNo,
            lastHeartRateSeqNo = _tmpLastHeartRateSeqNo,
            type = _tmpType,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __DataSetContext_TypeEnumToString(_value: Type): String = when (_value) {
    DataSetContext.Type.SYNC -> "SYNC"
    DataSetContext.Type.LOG -> "LOG"
    DataSetContext.Type.READ -> "READ"
  }

  private fun __DataSetContext_TypeStringToEnum(_value: String): Type = when (_value) {
    "SYNC" -> DataSetContext.Type.SYNC
    "LOG" -> DataSetContext.Type.LOG
    "READ" -> DataSetContext.Type.READ
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
