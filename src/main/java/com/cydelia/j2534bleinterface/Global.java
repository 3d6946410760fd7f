/*
 * Holds shared int codes: command identifiers, then status and error values. Statuses 0 to 25 run
 * in sequence, and the flash and EEPROM errors mix hex and decimal literals, so 40 is 0x28 and 28
 * is 0x1C. These fields are mutable statics, not constant expressions, so they cannot serve as
 * switch case labels.
 */
package com.cydelia.j2534bleinterface;

public class Global {
    public static int STX = 0x02;

    public static int OLD_API_ID = 1;

    public static int PASSTHRUOPEN = 0x10;
    public static int PASSTHRUCLOSE = 0x20;

    public static int PASSTHRUCONNECT = 0x30;
    public static int PASSTHRUDISCONNECT = 0x40;

    public static int PASSTHRUREADMSGS = 0x50;
    public static int PASSTHRUWRITEMSGS = 0x60;

    public static int PASSTHRUSTARTPERIODICMSG = 0x80;
    public static int PASSTHRUSTOPPERIODICMSG = 0x90;

    public static int PASSTHRUSTARTMSGFILTER = 0xA0;
    public static int PASSTHRUSTOPMSGFILTER = 0xB0;

    public static int PASSTHRUSETPROGRAMVOLTAGE = 0xC0;
    public static int PASSTHRUIOCTL = 0xF0;

    public static int PASSTHRUUNLOCK = 0x11;

    public static int STATUS_NOERROR = 0;
    public static int ERR_NOT_SUPPORTED = 1;
    public static int ERR_INVALID_CHANNEL_ID = 2;
    public static int ERR_INVALID_PROTOCOL_ID = 3;
    public static int ERR_NULL_PARAMETER = 4;
    public static int ERR_INVALID_IOCTL_VALUE = 5;
    public static int ERR_INVALID_FLAGS = 6;
    public static int ERR_FAILED = 7;
    public static int ERR_INVALID_DEVICE_ID = 8;
    public static int ERR_TIMEOUT = 9;
    public static int ERR_INVALID_MSG = 10;
    public static int ERR_INVALID_TIME_INTERVAL = 11;
    public static int ERR_EXCEEDED_LIMIT = 12;
    public static int ERR_INVALID_MSG_ID = 13;
    public static int ERR_INVALID_ERROR_ID = 14;
    public static int ERR_INVALID_IOCTL_ID = 15;
    public static int ERR_BUFFER_EMPTY = 16;
    public static int ERR_BUFFER_FULL = 17;
    public static int ERR_BUFFER_OVERFLOW = 18;
    public static int ERR_PIN_INVALID = 19;
    public static int ERR_CHANNEL_IN_USE = 20;
    public static int ERR_MSG_PROTOCOL_ID = 21;
    public static int ERR_INVALID_FILTER_ID = 22;
    public static int ERR_NO_FLOW_CONTROL = 23;
    public static int ERR_PROTOCOL_OPENED = 24;
    public static int ERR_INVALID_COMMAND = 25;
    /**
     * Several error names share a value: 0x2A and 0x2B are each used for both a flash code and an
     * EEPROM code, and the flash write and erase "buffer not empty" errors are both 0x22. A lookup
     * by value cannot tell these apart.
     */
    public static int ERR_FLASH_WRITE_PVIOL_ACCERR = 0x1A;
    public static int ERR_FLASH_ERASE_CMD_BUF_NOT_EMPTY = 0x22;
    public static int ERR_FLASH_ERASE_PVIOL_ACCERR = 0X2A;
    public static int ERR_FLASH_ERASE_CCIF_NOT_SET = 0X2B;
    public static int ERR_FLASH_WRITE_CCIF_NOT_SET = 0x1B;
    public static int ERR_FLASH_WRITE_CMD_BUF_NOT_EMPTY = ERR_FLASH_ERASE_CMD_BUF_NOT_EMPTY;

    public static int ERR_FLASH_ERASE_BLOCK_NOT_ERASED = 0X26;

    public static int ERR_INVALID_ADDR = 0X27;
    public static int ERR_DEVICE_NOT_CONNECTED = 28;
    public static int ERR_WAIT_FOR_RESPONSE = 29;
    public static int ERR_CHECKSUM_MISMATCH = 40;
    public static int ERR_EEPROM_ERASE_CMD_BUF_NOT_EMPTY = 0X29;
    public static int ERR_EEPROM_ERASE_PVIOL_ACCERR = 0X2A;
    public static int ERR_EEPROM_ERASE_CCIF_NOT_SET = 0X2B;
    public static int ERR_EEPROM_WR_CMD_BUF_NOT_EMPTY = 0X2C;
    public static int ERR_EEPROM_WR_PVIOL_ACCERR = 0X2D;
    public static int ERR_EEPROM_WR_CCIF_NOT_SET = 0X2E;
    public static int ERR_ADC_CALIBRATION = 0X30;
    public static int ERR_BLOCK_WRITE_FAILED = 0X31;
    public static int ERR_SELFTEST_FAILED = 0X2f;
    public static int ERR_UNLOCK_FAILED = 0XA1;
    public static int ERR_PROTOCOL_NOT_CONNECTED = 0x33;
}
