package ipc;

public class IpcManager {
}
