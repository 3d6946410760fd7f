/*
 * Singleton bridge between a pass-thru interface and a native library: interface calls are
 * forwarded to JNI functions, and Kotlin messages are copied into wrapper objects that also carry
 * a buffer size and a data length. Initialising the companion loads the native library, and the
 * first getInstance call starts native SDK initialisation on a background thread. Received and
 * sent data are also appended, with timestamps, to a log file in app-private storage whose name is
 * reset on each connect. PassThruSetContext has to be called before any file logging can happen.
 */
package com.cydaria.sdknativecomponent

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NativeLib private constructor() : PassThruEvents {

    /**
     * Set only through PassThruSetContext; while it is null, removeAllFiles does nothing.
     */
    private var context: Context? = null
    private var nativeCallback: NativeCallback? = null
    /**
     * Stays empty until the first connected notification; after that, setFileName gives it a
     * timestamped name for each connection.
     */
    private var fileName: String = ""

    companion object {
        /**
         * Created lazily by getInstance; nothing in this class ever clears it.
         */
        private var INSTANCE: NativeLib? = null

        /**
         * Runs when the companion is first initialised, which getInstance triggers, so the native
         * library is loaded before any instance exists.
         */
        init {
            println("!!NativeLib Library Loaded!!")
            System.loadLibrary("sdknativecomponent")
        }

        fun getInstance(): NativeLib {
            if (INSTANCE == null) {
                println("NativeLib Instance found null")
                INSTANCE = NativeLib()

                // Initialise the SDK on a separate thread
                GlobalScope.launch(Dispatchers.IO) {
                    // getInstance returns without waiting for this thread, and the Int returned by
                    // initJ2534Sdk is discarded.
                    Thread {
                        INSTANCE?.initJ2534Sdk()
                    }.start()
                }

                return INSTANCE!!
            }
            return INSTANCE!!
        }
    }

    // ============================================================
    // Utility Methods
    // ============================================================
    private fun getTimeWriteTime(): String {
        // Returns a local time with millisecond precision, used as the prefix of each Rx and Tx
        // log line.
        val currentTime = System.currentTimeMillis()
        val date = Date(currentTime)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * Deletes the file currently named by fileName; when called on reconnect, this is the previous
     * connection's log.
     */
    private fun removeAllFiles() {
        context?.deleteFile(fileName)
    }

    private fun setFileName() {
        val currentTime = System.currentTimeMillis()
        val date = Date(currentTime)
        val formatter = SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.getDefault())
        // The name resolves only to the second, so a reconnect within the same second gets the
        // same name.
        fileName = "NXP_${formatter.format(date)}.txt"
    }

    private fun writeToFile(paramValue: String) {
        try {
            // Opens in append mode and closes the writer after every line, so each entry is
            // written out on its own; only IOException is caught.
            val outputStreamWriter = OutputStreamWriter(
                context?.openFileOutput(fileName, Context.MODE_APPEND)
            )
            outputStreamWriter.write("$paramValue\n")
            outputStreamWriter.close()
        } catch (e: IOException) {
            Log.e("Exception", "File write failed: $e")
        }
    }

    // ============================================================
    // Interface overrides
    // ============================================================
    override fun PassThruClose(ChannelID: Int) = passThruClose(ChannelID)
    /**
     * This and the neighbouring one-line overrides forward their arguments unchanged to the
     * private external functions and return the result.
     */
    override fun PassThruConnect(DeviceID: Int, ProtocolID: Int, Flags: Int) =
        passThruConnect(DeviceID, ProtocolID, Flags)
    override fun PassThruDisconnect(ProtocolID: Int, Flags: Int) =
        passThruDisconnect(ProtocolID, Flags)

    override fun PassThruOnConnectionChange(isConnected: Boolean) {
        // The native side is notified first. On connect, the old log is deleted before the new
        // name is chosen, so the deletion targets the previous connection's file.
        onConnectionChange(isConnected)
        if (isConnected) {
            removeAllFiles()
            setFileName()
        }
    }

    override fun PassThruOnRxDataReceive(string: String) {
        // The native side is notified before the line is logged as "<time> : Rx : <data>".
        onRxDataReceive(string)
        writeToFile("${getTimeWriteTime()} : Rx : $string")
    }

    override fun PassThruOpen(Name: Int, DeviceID: Int, ChannelID: Int, Flags: Int) =
        passThruOpen(Name, DeviceID, ChannelID, Flags)

    override fun PassThruReadMsgs(ChannelID: Int): Array<PASSTHRU_MSG> {
        return try {
            // The native call yields at most one message, so the array has zero or one element; a
            // null result, or any exception (which is logged), gives an empty array.
            passThruReadMsgs(ChannelID)?.let { arrayOf(it) } ?: arrayOf()
        } catch (e: Exception) {
            Log.e("NativeLib", "Exception Caught : ${e.message}")
            arrayOf()
        }
    }

    override fun PassThruSetContext(context: Context) {
        // Must be set before any log file can be opened or deleted.
        this.context = context
    }

    override fun PassThruStartMsgFilter(
        ChannelID: Int,
        FilterType: Int,
        maskMsg: PASSTHRU_MSG,
        patternMsg: PASSTHRU_MSG,
        flowControlMsg: PASSTHRU_MSG,
        pFilterID: Int
    ): Boolean {
        // The Data array is shared with the source message, not copied. Buffer size and length
        // both equal its byte count; for example, an 8-byte pattern gives 8 and 8.
        val wrappedPattern = PassThruMsgWrapper().apply {
            ProtocolID = patternMsg.ProtocolID
            RxStatus = patternMsg.RxStatus
            TxFlags = patternMsg.TxFlags
            Timestamp = patternMsg.Timestamp
            ExtraDataIndex = patternMsg.ExtraDataIndex
            Data = patternMsg.Data
            DataBufferSize = patternMsg.Data.size.toLong()
            DataLength = patternMsg.Data.size.toLong()
        }
        // Built the same way as the pattern wrapper, from the flow-control message.
        val wrappedFlow = PassThruMsgWrapper().apply {
            ProtocolID = flowControlMsg.ProtocolID
            RxStatus = flowControlMsg.RxStatus
            TxFlags = flowControlMsg.TxFlags
            Timestamp = flowControlMsg.Timestamp
            ExtraDataIndex = flowControlMsg.ExtraDataIndex
            Data = flowControlMsg.Data
            DataBufferSize = flowControlMsg.Data.size.toLong()
            DataLength = flowControlMsg.Data.size.toLong()
        }
        return passThruStartMsgFilter(
            ChannelID,
            FilterType,
            PassThruMsgWrapper(),
            wrappedPattern,
            wrappedFlow,
            pFilterID
        )
    }

    override fun PassThruStopMsgFilter(ChannelID: Int, FilterID: Int, Timeout: Int) =
        passThruStopMsgFilter(ChannelID, FilterID, Timeout)

    override fun PassThruUnlock(key: String, DeviceID: Int) =
        passThruUnlock(key, DeviceID)

    /**
     * Only the first element is sent; an empty array makes the index 0 access throw.
     */
    override fun PassThruWriteMsgs(PASSTHRUMSG: Array<PASSTHRU_MSG>, Timeout: Int): Boolean {
        val wrappedMsg = PassThruMsgWrapper().apply {
            ProtocolID = PASSTHRUMSG[0].ProtocolID
            RxStatus = PASSTHRUMSG[0].RxStatus
            TxFlags = PASSTHRUMSG[0].TxFlags
            Timestamp = PASSTHRUMSG[0].Timestamp
            ExtraDataIndex = PASSTHRUMSG[0].ExtraDataIndex
            Data = PASSTHRUMSG[0].Data
            DataBufferSize = PASSTHRUMSG[0].Data.size.toLong()
            DataLength = PASSTHRUMSG[0].Data.size.toLong()
        }
        return passThruWriteMsgs(wrappedMsg, Timeout)
    }

    // ============================================================
    // Misc methods
    // ============================================================
    fun onTxDataSent(data: String) {
        // The callback is skipped if none is registered; the line is still logged as "<time> : Tx
        // : <data>".
        nativeCallback?.onTxDataSent(data)
        writeToFile("${getTimeWriteTime()} : Tx : $data")
    }

    fun setCallback(nativeCallback: NativeCallback) {
        // registerCallback runs before the field is assigned, and it runs again on every call.
        registerCallback()
        this.nativeCallback = nativeCallback
    }

    // ============================================================
    // Native JNI bindings
    // ============================================================
    private external fun registerCallback()
    private external fun onConnectionChange(value: Boolean)
    private external fun onRxDataReceive(value: String)
    /**
     * Called from the thread started in getInstance.
     */
    external fun initJ2534Sdk(): Int
    private external fun passThruOpen(Name: Int, DeviceID: Int, ChannelID: Int, Flags: Int): Boolean
    private external fun passThruClose(ChannelID: Int): Boolean
    private external fun passThruConnect(DeviceID: Int, ProtocolID: Int, Flags: Int): Boolean
    private external fun passThruDisconnect(ProtocolID: Int, Flags: Int): Boolean
    /**
     * Nullable; PassThruReadMsgs maps a null result to an empty array.
     */
    private external fun passThruReadMsgs(ChannelID: Int): PASSTHRU_MSG?
    private external fun passThruWriteMsgs(msg: PassThruMsgWrapper, timeout: Int): Boolean
    private external fun passThruStartMsgFilter(
        ChannelID: Int,
        FilterType: Int,
        pMaskMsg: PassThruMsgWrapper,
        pPatternMsg: PassThruMsgWrapper,
        pFlowControlMsg: PassThruMsgWrapper,
        pFilterID: Int
    ): Boolean
    private external fun passThruStopMsgFilter(ChannelID: Int, FilterID: Int, Timeout: Int): Boolean
    private external fun passThruUnlock(PassThruKey: String, DeviceID: Int): Boolean
    private external fun passThruIoctl(): Boolean
    private external fun addConfigParam(Parameter: Int, Value: Int)
    private external fun clearAllConfigParams()
    private external fun setConfig(Parameter: Int, Value: Int): Boolean

    // ============================================================
    // Ioctl inner class
    // ============================================================
    inner class Ioctl {
        /**
         * The private constructor is used only by getInstance, so this is the same single object
         * that encloses this Ioctl.
         */
        private val nativeLib = getInstance()
        fun AddConfigParam(Parameter: Int, Value: Int) = nativeLib.addConfigParam(Parameter, Value)
        fun ClearAllConfigParams() = nativeLib.clearAllConfigParams()
        fun SetConfig(Parameter: Int, Value: Int) = nativeLib.setConfig(Parameter, Value)
    }

    /**
     * Argument type for the native write and filter calls. Unlike PASSTHRU_MSG, it carries an
     * explicit buffer size and data length, which the callers above fill from Data.size.
     */
    class PassThruMsgWrapper(
        var ProtocolID: Int = 0,
        var RxStatus: Long = 0,
        var TxFlags: Long = 0,
        var Timestamp: Long = 0,
        var ExtraDataIndex: Long = 0,
        var Data: ByteArray = byteArrayOf(),
        var DataBufferSize: Long = 0,
        var DataLength: Long = 0
    )

    class PASSTHRU_MSG(
        @JvmField var ProtocolID: Int = 0,
        @JvmField var RxStatus: Long = 0,
        @JvmField var TxFlags: Long = 0,
        @JvmField var Timestamp: Long = 0,
        @JvmField var ExtraDataIndex: Long = 0,
        @JvmField var Data: ByteArray = byteArrayOf()
    )
}
