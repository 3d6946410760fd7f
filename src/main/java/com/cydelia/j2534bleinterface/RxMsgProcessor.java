/*
 * Reassembles J2534 messages from a byte stream that AddData feeds in from another thread. The run
 * loop checks the shared rawMsg list one byte per pass with a state machine (STX, control byte,
 * length, data, checksum). Bytes leave rawMsg only when a whole frame has been checked, and bytes
 * that cannot begin a valid frame go to CydeliaJ2534.RxBytes. Byte 5 of each checked frame sets
 * its type: normal frames are unpacked at once, while first and block frames wait in j2534Frames
 * until a last frame triggers assembly. Finished messages go to CydeliaJ2534.VehicleRxMsgBuffer.
 */
package com.cydelia.j2534bleinterface;

import java.util.ArrayList;

/**
 * Consumer thread that turns the raw byte stream from AddData into J2534 messages and queues them
 * on CydeliaJ2534.VehicleRxMsgBuffer. Bytes that cannot start a frame go to CydeliaJ2534.RxBytes.
 */
public class RxMsgProcessor extends Thread {

    /**
     * Parser states for run; each byte moves the state at most one step, and it returns to
     * WAIT_FOR_STX after a checksum byte or a rejected control byte.
     */
    private final int WAIT_FOR_STX         = 0,
            WAIT_FOR_CONTROL_BYTE = 1,
            WAIT_FOR_LENGTH       = 2,
            WAIT_FOR_DATA         = 3,
            WAIT_FOR_CHECKSUM     = 4;

    /**
     * Values returned by GetFrameType, taken from byte 5 of a checked frame: 0x00 normal, 0x01
     * first, 2 to 127 block, 0xFF last; 0 means none of these.
     */
    private final int NormalFrame = 1,
            FirstFrame   = 2,
            BlockFrame   = 3,
            LastFrame    = 4;

    /**
     * Volatile so that a StopThread call from another thread is seen by the run loop at its next
     * check.
     */
    private volatile boolean isRunning = true;

    /**
     * Sleep in milliseconds after every pass of run, so each byte costs at least one sleep.
     */
    private int LoopTime = 1;

    /**
     * Bytes received but not yet consumed; AddData appends and run reads and removes, both while
     * holding this list's lock.
     */
    private ArrayList<Byte> rawMsg      = null;
    /**
     * Checked frames held between passes until a last frame completes a multi-frame read; a normal
     * frame passes through it only briefly.
     */
    private ArrayList<byte[]> j2534Frames = null;

    public RxMsgProcessor() {
        rawMsg = new ArrayList<>();
        j2534Frames = new ArrayList<>();
    }

    /**
     * Bytes 14 and 15 of the first held frame give a big-endian length; up to 30 bytes from offset
     * 6 of each frame are copied in order until length plus 10 bytes are filled, then the first
     * frame's byte 4 is appended. For length 40, totalIndx is 50, the result has 51 bytes, and the
     * first frame supplies 30 bytes and the second 20.
     */
    private byte[] ExtractJ2534FrameFromBlockRead() {
        byte[] ret;
        int    idx;
        // The length field needs at least 16 bytes in the first frame; otherwise all held frames
        // are discarded and null is returned.
        if ( j2534Frames.isEmpty() || j2534Frames.get( 0 ).length < 16 ) {
            j2534Frames.clear();
            return null;
        }
        int    msgLen = ( (j2534Frames.get( 0 )[ 14 ] << 8) & 0xFF00 ) | (j2534Frames.get( 0 )[ 15 ] & 0x00FF);
        int    totalIndx;
        byte   packetId;
        byte   chk = (byte) j2534Frames.get( 0 )[ 4 ];
        totalIndx = msgLen + 10;
        packetId = (byte) j2534Frames.get( 0 )[ 2 ];
        ret = new byte[ (int) (msgLen + 11) ];
        for ( idx = 0; idx < 30 && idx < totalIndx && idx + 6 < j2534Frames.get( 0 ).length; idx++ ) {
            ret[ idx ] = (byte) j2534Frames.get( 0 )[ idx + 6 ];
        }
        j2534Frames.remove( 0 );
        // Later frames continue from where the previous one stopped; positions past the end of a
        // short frame are caught and left zero.
        while ( j2534Frames.size() > 0 ) {
            for ( int i = 0; idx < totalIndx; ++i, ++idx ) {
                if ( i >= 30 ) {
                    break;
                }
                try {
                    ret[ idx ] = (byte) j2534Frames.get( 0 )[ i + 6 ];
                } catch ( Exception e ) {
                }
            }
            j2534Frames.remove( 0 );
        }
        ret[ totalIndx ] = chk;
        return ret;
    }

    /**
     * frame[2] is the data length n; the n minus 3 bytes from offset 6 are copied, then the
     * frame's byte 4. For n of 10 the result has 8 bytes: frame[6..12] followed by frame[4].
     * j2534Frames is always emptied.
     */
    private byte[] ExtractJ2534FrameFromNormalRead() {
        byte[] ret;
        if ( j2534Frames.isEmpty() || j2534Frames.get( 0 ).length < 6 ) {
            j2534Frames.clear();
            return null;
        }
        byte   msgLen = (byte) j2534Frames.get( 0 )[ 2 ];
        // A length under 3, which includes negative byte values, or a frame shorter than n plus 3
        // bytes is dropped together with the held frames.
        if ( msgLen < 3 || j2534Frames.get( 0 ).length < msgLen + 3 ) {
            j2534Frames.clear();
            return null;
        }
        byte   chk      = (byte) j2534Frames.get( 0 )[ 4 ];
        int    totalIdx = msgLen - 3;
        ret = new byte[ msgLen - 2 ];
        for ( int i = 0; i < totalIdx; i++ ) {
            ret[ i ] = (byte) j2534Frames.get( 0 )[ i + 6 ];
        }
        ret[ totalIdx ] = chk;
        j2534Frames.clear();
        return ret;
    }

    /**
     * Checks run in the order first, block, normal, last; each needs STX and the read-messages
     * command in bytes 0 and 1, and frames under 6 bytes give 0.
     */
    private int GetFrameType( byte[] frame ) {
        if ( frame.length < 6 ) {
            return 0;
        }
        if ( isFirstFrame( frame ) ) {
            return FirstFrame;
        } else if ( isBlockReadFrame( frame ) ) {
            return BlockFrame;
        } else if ( isNormalFrame( frame ) ) {
            return NormalFrame;
        } else if ( isLastFrame( frame ) ) {
            return LastFrame;
        }
        return 0;
    }

    private boolean isBlockReadFrame( byte[] frame ) {
        if ( frame[ 0 ] != (byte) Global.STX ) {
            return false;
        }
        if ( frame[ 1 ] != (byte) Global.PASSTHRUREADMSGS ) {
            return false;
        }
        // Byte 5 is signed, so only 2 to 127 count as block frames; 0xFF reads as -1 and falls
        // through to isLastFrame.
        if(frame[ 5 ] >= 2){
            return true;
        }
        return false;
    }

    private boolean isFirstFrame( byte[] frame ) {
        if ( frame[ 0 ] != (byte) Global.STX ) {
            return false;
        }
        if ( frame[ 1 ] != (byte) Global.PASSTHRUREADMSGS ) {
            return false;
        }
        if ( frame[ 5 ] != 0x01 ) {
            return false;
        }
        return true;
    }

    private boolean isLastFrame( byte[] frame ) {
        if ( frame[ 0 ] != (byte) Global.STX ) {
            return false;
        }
        if ( frame[ 1 ] != (byte) Global.PASSTHRUREADMSGS ) {
            return false;
        }
        if ( frame[ 5 ] != (byte) 0xFF ) {
            return false;
        }
        return true;
    }

    private boolean isNormalFrame( byte[] frame ) {
        if ( frame[ 0 ] != (byte) Global.STX ) {
            return false;
        }
        if ( frame[ 1 ] != (byte) Global.PASSTHRUREADMSGS ) {
            return false;
        }
        if ( frame[ 5 ] != 0x00 ) {
            return false;
        }
        return true;
    }

    /**
     * The lock is held for the whole chunk, while run locks once per byte, so run sees a chunk
     * either entirely or not at all.
     */
    public void AddData( byte[] new_data ) {
        synchronized ( rawMsg ) {
            for ( int i = 0; i < new_data.length; ++i ) {
                Byte b = new Byte( new_data[ i ] );
                rawMsg.add( b );
            }
        }
    }

    public void StopThread() {
        this.isRunning = false;
        rawMsg.clear();
        j2534Frames.clear();
    }

    // Parses the raw byte stream (STX, command, length, data, checksum) into frames.
    @Override
    public void run() {
        // rxIdx is the position in rawMsg of the byte being examined; earlier bytes belong to the
        // frame in progress. frames holds copies of those bytes plus the current one.
        int    rxIdx                    = 0;
        byte   frame_length = 0, state  = WAIT_FOR_STX;
        int    checksum                 = 0;
        byte[] frame;

        ArrayList<Byte> frames = new ArrayList<>();

        while ( isRunning ) {
            if ( rawMsg != null && rawMsg.size() != 0 ) {
                // When the frame in progress has used every available byte, the loop only sleeps
                // until AddData supplies more.
                if ( rxIdx < rawMsg.size() ) {
                    synchronized ( rawMsg ) {
                    Byte rx_byte = rawMsg.get( rxIdx ).byteValue();
                    byte rxb      = rx_byte.byteValue();

                    // Each byte is appended before its state is handled, so at the checksum state
                    // frames also ends with the checksum byte.
                    frames.add( (byte) rxb );
                    switch ( state ) {
                        case WAIT_FOR_STX:
                            try {
                                if ( rawMsg.get( rxIdx ).byteValue() == (byte) Global.STX ) {
                                    rxIdx++;
                                    state = WAIT_FOR_CONTROL_BYTE;
                                } else {
                                    // A byte that is not STX at the start goes to RxBytes and is
                                    // removed, and scanning restarts at index 0.
                                    frames.clear();
                                    CydeliaJ2534.RxBytes.add( rawMsg.get( 0 ) );
                                    rawMsg.remove( 0 );
                                    rxIdx = 0;
                                }
                            } catch ( Exception e ) {
                                e.getMessage();
                            }
                            break;

                        case WAIT_FOR_CONTROL_BYTE:
                            try {
                                if ( rawMsg.get( rxIdx ).byteValue() == Global.PASSTHRUREADMSGS ) {
                                    rxIdx++;
                                    state = WAIT_FOR_LENGTH;
                                } else {
                                    frames.clear();
                                    // rxIdx is 1 here, so two bytes, the STX and the rejected
                                    // byte, go to RxBytes.
                                    for ( int e = 0; e < rxIdx + 1; e++ ) {
                                        CydeliaJ2534.RxBytes.add( rawMsg.get( 0 ) );
                                        rawMsg.remove( 0 );
                                    }
                                    rxIdx = 0;
                                    state = WAIT_FOR_STX;
                                }
                            } catch ( Exception e ) {
                                e.getMessage();
                            }
                            break;

                        case WAIT_FOR_LENGTH:
                            try {
                                frame_length = rawMsg.get( rxIdx ).byteValue();
                                // A zero length means no data bytes follow before the checksum
                                if ( frame_length == 0x00 ) {
                                    rxIdx++;
                                    state = WAIT_FOR_CHECKSUM;
                                } else {
                                    rxIdx++;
                                    state = WAIT_FOR_DATA;
                                }
                            } catch ( Exception e ) {
                                e.getMessage();
                            }
                            break;
                        case WAIT_FOR_DATA:
                            rxIdx++;
                            // Counts down one per data byte; when it reaches zero the next byte is
                            // taken as the checksum.
                            frame_length--;
                            if ( frame_length == 0 ) {
                                state = WAIT_FOR_CHECKSUM;
                            }
                            break;
                        case WAIT_FOR_CHECKSUM:
                            try {
                                // The checksum is the low 8 bits of the sum of every byte before
                                // it. For STX, command, length 2 and two data bytes, rxIdx is 5
                                // and five bytes are summed.
                                for ( int i = 0; i < rxIdx; i++ ) {
                                    checksum += frames.get( i ).byteValue();
                                }
                            } catch ( Exception e ) {
                                e.getMessage();
                                frames.clear();
                                rxIdx = 0;
                                break;
                            }
                            byte chkSum = (byte) checksum;
                            checksum = 0;
                            try {
                                if ( (byte) chkSum == rawMsg.get( rxIdx ).byteValue() ) {
                                    checksum = 0;

                                    frame = new byte[ frames.size() ];

                                    for ( int i = 0; i < frames.size(); ++i ) {
                                        frame[ i ] = frames.get( i );
                                    }

                                    int type = GetFrameType( frame );

                                    if ( type == NormalFrame ) {
                                        j2534Frames.add( frame );
                                        // A normal frame is unpacked only if it has more than 9
                                        // bytes and the low two bits of byte 9 are zero; otherwise
                                        // it is taken back out of j2534Frames and nothing is
                                        // queued.
                                        if ( frame.length > 9 && (frame[ 9 ] & 0x03) == 0 ) {
                                            byte[] normalMsg = ExtractJ2534FrameFromNormalRead();
                                            if ( normalMsg != null ) {
                                                CydeliaJ2534.VehicleRxMsgBuffer.add( normalMsg );
                                            }
                                        } else {
                                            j2534Frames.remove( j2534Frames.size() - 1 );
                                        }
                                    } else if ( type == LastFrame ) {
                                        // A last frame is not stored; it only triggers assembly of
                                        // the first and block frames held so far.
                                        byte[] blockMsg = ExtractJ2534FrameFromBlockRead();
                                        if ( blockMsg != null ) {
                                            CydeliaJ2534.VehicleRxMsgBuffer.add( blockMsg );
                                        }
                                    } else if ( type == FirstFrame || type == BlockFrame ) {
                                        j2534Frames.add( frame );
                                    }

                                    checksum = 0;
                                }
                            } catch ( Exception e ) {
                                e.getMessage();
                                frames.clear();
                                rxIdx = 0;
                                break;
                            }
                            // This runs whether or not the checksum matched: the rxIdx + 1 bytes
                            // of the frame, checksum included, are removed from rawMsg, so a frame
                            // with a bad checksum is discarded without going to RxBytes.
                            frames.clear();
                            for ( int e = 0; e < rxIdx + 1; e++ ) {
                                rawMsg.remove( 0 );
                            }
                            rxIdx = 0;
                            state = WAIT_FOR_STX;
                            break;
                        default:
                            break;
                    }
                    }

                    try {
                        Thread.sleep( LoopTime );
                    } catch ( Exception e ) {

                    }
                } else {
                    try {
                        Thread.sleep( LoopTime );
                    } catch ( Exception e ) {

                    }
                }
            } else {
                try {
                    Thread.sleep( LoopTime );
                } catch ( Exception e ) {

                }
            }
        }
    }
}
