/*
 * Builds one device's file stack: a FileLogger, a FileAllocationTable and an InternalFileAccess
 * that both share that logger, and finally the public FileAccess. Each object comes from a Dagger
 * assisted factory called in a property initializer. Kotlin runs these initializers in declaration
 * order, so every object can receive the ones declared before it.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

internal class FileDependencies @AssistedInject constructor(
   @Assisted serialNumber: SerialNumber,
   @Assisted partitionInformation: StateFlow<Map<String, PartitionInformation>?>,
   @Assisted internal val fileSystemFileInformation: StateFlow<Map<String, FileInformation>>,
   @Assisted internalMemoryAccess: InternalMemoryAccess,
   @Assisted connectionState: StateFlow<Connection.ConnectionState?>,
   @Assisted apiAccessManager: ApiAccessManager,
   @Assisted telemetry: Telemetry,
   fileAllocationTableFactory: FileAllocationTableFactory,
   internalFileAccessFactory: InternalFileAccessFactory,
   fileAccessFactory: FileAccessImplFactory,
   fileLoggerFactory: FileLoggerFactory,
) {
   /**
    * Declared first because the two initializers below pass it on.
    */
   val fileLogger = fileLoggerFactory.create(
      serialNumber = serialNumber,
      fileSystemInformation = fileSystemFileInformation,
   )
   private val fileAllocationTable = fileAllocationTableFactory.create(
      partitionInformation = partitionInformation,
      memoryAccess = internalMemoryAccess,
      fileLogger = fileLogger,
   )
   val internalFileAccess = internalFileAccessFactory.create(
      memoryAccess = internalMemoryAccess,
      connectionState = connectionState,
      fileAllocationTable = fileAllocationTable,
      logger = fileLogger,
   )
   /**
    * Declared last so every other property is already set when this is handed to the factory;
    * fileAccess itself stays unassigned until create returns.
    */
   val fileAccess: FileAccess = fileAccessFactory.create(
      fileDependencies = this,
      apiAccessManager = apiAccessManager,
      telemetry = telemetry,
   )
}
