// The fitting channel between the fitting software of the hearing-care professional and the app
// during a remote session (remotesupport FittingServer and FittingClient). Each service is
// multiplexed under a short name: BS, CA, CO, EX, THI, RB (served by the app) and FHI, NO (served
// by the fitting software). The Java in com.galvemex.mobileapps.fittingchannel is generated from
// this file by: thrift --gen java:generated_annotations=suppress -out src/main/java fittingchannel.thrift
namespace java com.galvemex.mobileapps.fittingchannel

enum ErrorCode {
    SERVICE_NOT_SUPPORTED = 1
}

exception MobileAppException {
    1: ErrorCode errorCode
}

struct DeviceData {
    1: binary payload
    2: i32 expectedResponseLength
}

service BinauralSynchronizationService {
    void EnableSynchronization(1: list<i32> deviceHandles)
    void DisableSynchronization()
    void CancelSynchronization(1: i32 deviceHandle)
}

service CapabilityService {
    list<string> GetSetSupportedServices(1: list<string> supportedServices) throws (1: MobileAppException error)
}

service ControlService {
    list<i32> GetConnectedDevices()
}

service ExclusiveAccessService {
    void EnableExclusiveAccess(1: i32 deviceHandle)
    void DisableExclusiveAccess(1: i32 deviceHandle)
}

service ToHiService {
    oneway void SendDataToDevice(1: i32 deviceHandle, 2: list<DeviceData> dataList)
}

service RebootService {
    void Reboot(1: i32 deviceHandle)
}

service FromHiService {
    oneway void SendDataToFittingApp(1: i32 deviceHandle, 2: list<binary> databuf)
}

service NotificationFromHiService {
    oneway void NotifyDeviceDisconnected(1: i32 deviceHandle)
}
