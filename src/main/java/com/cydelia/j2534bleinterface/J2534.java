/*
 * Drives a pass-thru vehicle interface device over a byte link supplied through a registered
 * callback. Each request is framed as a start byte, a command, a length byte, a payload and a
 * final 8-bit additive checksum, then sent, and the reply is polled from the shared RxBytes list
 * under that list's monitor. Vehicle traffic arrives separately in VehicleRxMsgBuffer, which
 * PassThruReadMsgs drains and PassThruWriteMsgs watches for growth. Calls must follow an order:
 * RegisterCallBack, then PassThruOpen to fetch a seed, PassThruUnlock to answer it, then
 * PassThruConnect, which refuses to run until unlocked, and reads return data only while
 * connected. Failures come back as false, null or -1, with the reason kept in an error code that
 * GetLastErrorMsg turns into text.
 */
package com.cydelia.j2534bleinterface;

import android.bluetooth.BluetoothProfile;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class J2534
{
	/**
	 * Callback, receive processor and device instance are static, so every J2534 shares one
	 * transport. The receive processor is made once and kept by later constructors; the last
	 * constructor call (fresh buffers) and registration win.
	 */
	static MyCallback callback; 
	/**
	 * Base folder for log output under external storage; the constructor recomputes it, and the
	 * folder is only created while LogEnabled is true.
	 */
	public static String logDir = Environment.getExternalStorageDirectory()+"/Cydelia";
	/**
	 * No method here opens this stream, so it must be assigned before WriteLog can write; while it
	 * is null, the write throws inside WriteLog's try and WriteLog returns null.
	 */
	public static FileOutputStream LogFileStream;
	
	/**
	 * The field has the same name as its class, so in expressions such as
	 * RxMsgProcessor.StopThread() the name refers to this static field, while new RxMsgProcessor()
	 * refers to the class.
	 */
	static  RxMsgProcessor RxMsgProcessor;
	
	/**
	 * Replaced with a fresh object by every constructor call; the static RxBytes and
	 * VehicleRxMsgBuffer lists that the request methods read belong to its class.
	 */
	static CydeliaJ2534 cydeliaJ2534Instance;
	/**
	 * 16 bytes copied from a successful PassThruOpen reply; PassThruUnlock encrypts them and
	 * refuses to run while this is null.
	 */
	private byte[] seed=null;
	/**
	 * Set by every failure path and never reset to 0 on success, so it reports the most recent
	 * failure, not the outcome of the last call.
	 */
	private int ErrorCode=0;
	/**
	 * One Ioctl per J2534 instance, so each instance keeps its own configuration parameter list.
	 */
	public Ioctl ioctl = null;

	/**
	 * Session state: PassThruOpen sets opened and clears the other two, PassThruUnlock sets
	 * unlocked, PassThruConnect and PassThruDisconnect toggle connected, and PassThruClose clears
	 * all three.
	 */
	private boolean isJ2534opened=false;
	private boolean isJ2534unlocked=false;
	private boolean isJ2534connected=false;

	/**
	 * Sentinel for the expected reply size: the wait loops start with this value and replace it
	 * with the real frame size once the length byte has arrived.
	 */
	private int MaxRxSize=10000;
	/**
	 * Index of the length byte in a reply frame (after start byte and command), used to work out
	 * how many bytes the whole frame takes.
	 */
	private int DlcPos=2;
	
	public File LogFile=null;
	
	/**
	 * Wait budget for PassThruWriteMsg, in 1 ms wait slices: 0 waits without limit, -1 skips the
	 * wait for short messages, and any other value counts down across every message of one
	 * PassThruWriteMsgs call.
	 */
	private int WriteMsgTimeout=0;
	/**
	 * Gates both the log directory creation in the constructor and every WriteLog call.
	 */
	public static boolean LogEnabled=true;
	
	/**
	 * Filter type codes passed as FilterType to PassThruStartMsgFilter, which sends them as a
	 * single byte.
	 */
	public static class Filter
	{
		public static int PASS = 0x1;
		public static int BLOCK = 0x2;
		public static int FLOWCONTROL  = 0x3;
	}

	/**
	 * Protocol ID codes for PassThruConnect and PASSTHRU_MSG.ProtocolID; each is sent to the
	 * device truncated to one byte.
	 */
	public static class Protocol {
		public static int NBT = 1;
		public static int PWM  = 0x2;
		public static int ISO9141  = 0x3;
		public static int ISO14230  = 0x4;
		public static int RAWCAN  = 0x5;
		public static int ISOCAN  = 0x6;
		public static int SCI_A_ENGINE  = 0x7;
		public static int SCI_A_TRANS  = 0x8;
		public static int SCI_B_ENGINE  = 0x9;
		public static int SCI_B_TRANS  = 0xA;
		public static int CAN_1  = 0xB;
		public static int ISO15765_1  = 0xC;
		public static int CAN_2  = 0xD;
		public static int ISO15765_2  = 0xE;
		public static int BOOTDEVICE  = 0xF;
		public static int GM8192 = 0x10;
	}
	
	/**
	 * Inner, non-static class, so a caller needs an enclosing J2534 object to create one
	 * (j2534.new PASSTHRU_MSG()); outgoing frames send TxFlags and Timestamp as their low 32 bits,
	 * big-endian.
	 */
	public class PASSTHRU_MSG
	{
		public int ProtocolID;
		public long RxStatus;
		public long TxFlags;
		public long Timestamp;
		public long ExtraDataIndex;
		/**
		 * Payload bytes; its length decides between the single-frame and multi-frame paths in
		 * PassThruWriteMsg and is sent as a 16-bit count.
		 */
		public byte[] Data;
		
	}
		
	/**
	 * Channel-level control commands. Each one sends a frame with command PASSTHRUIOCTL, the
	 * channel and an IOCTL id byte, then expects the reply to echo that id after the error byte.
	 * The parameter list filled by AddConfigParam is what GetConfig and SetConfig send.
	 */
	public class Ioctl
	{
		/**
		 * Appends one name/value pair, creating the list on first use; nothing is sent until
		 * GetConfig or SetConfig runs.
		 */
		public void AddConfigParam(int ParamName,int ParamValue)
		{
			if(paramList==null)
				paramList=new ArrayList<Ioctl.Param>();
			
			Param param =new Param();
			// The parameter name is kept as one byte, so names above 255 lose their high bits.
			param.param=(byte)ParamName;
			param.value=new byte[4];
			// Value stored big-endian, e.g. 500000 = 0x0007A120 becomes 00 07 A1 20.
			param.value[0]=(byte)(ParamValue>>24);
			param.value[1]=(byte)(ParamValue>>16);
			param.value[2]=(byte)(ParamValue>>8);
			param.value[3]=(byte)(ParamValue>>0);


			// Duplicates are not merged: both entries are sent, and GetConfigParamValue returns
			// the first match.
			paramList.add(param);
		}
		
		/**
		 * Sends IOCTL 0x83 with one Operation byte and returns true only when a 6-byte, error-free
		 * reply echoing 0x83 arrives.
		 */
		public boolean BecomeMaster(int channel,int Operation,int timeout)
		{
			byte[] reqCmd=new byte[7];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			// The length byte counts the payload between it and the checksum: channel, IOCTL id
			// and operation.
			reqCmd[2]=3;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)0x83;
			reqCmd[5]=(byte)Operation;
			int checksum=0;
			// Bytes are signed in Java, so 0x83 adds -125, but casting the sum to byte keeps the
			// same low 8 bits as an unsigned sum; a sum of 0x150, for example, gives checksum
			// 0x50.
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[6]=(byte)(checksum);

			// Emptying the shared reply list before sending keeps bytes left over from an earlier
			// exchange from satisfying this wait.
			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			// Holding the RxBytes monitor lets the receiving side wake this thread with notify; a
			// timeout of 0 waits without limit, otherwise each pass waits 1 ms and counts the
			// timeout down.
			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					// 6 bytes make the whole reply: start byte, command, length 2, error code,
					// echoed IOCTL id and checksum.
					while(CydeliaJ2534.RxBytes.size()<6)  
					{
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return false;
			}
			// Any framing mismatch returns false without touching ErrorCode; only a non-zero
			// device error byte is recorded.
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return false;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return false;
			if(CydeliaJ2534.RxBytes.get(2)!=2)  // DATA LEN
				return false;
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				// The device's error byte is stored as 0 to 255 so GetLastErrorMsg can map it.
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return false;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=(byte)0x83)  // Data
				return false;

			return true;
		}
		
		/**
		 * Sends IOCTL 0x12 and waits for a 12-byte reply with length 8, returning the decoded
		 * factor and ADC count, or null on timeout or any mismatch.
		 */
		public Ret_Calibrate Calibrate(int ChannelNo,int Timeout)
		{
			Ret_Calibrate returnValue=new Ret_Calibrate();
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)ChannelNo;
			reqCmd[4]=(byte)0x12;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<12)  
					{
						if(Timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							Timeout--;
							if(Timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(Timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return null;
			}
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return null;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return null;
			if(CydeliaJ2534.RxBytes.get(2)!=8)  // DATA LEN
				return null;
			if(CydeliaJ2534.RxBytes.get(3) !=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return null;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=(byte)0x12)  // Data
				return null;
			
			// Bytes 5 to 8 form a big-endian 32-bit value; the top byte is not masked, and
			// shifting it by 24 puts its sign bit in bit 31 anyway.
			returnValue.ConversionFactor=((int)(CydeliaJ2534.RxBytes.get(5)))<<24;
			returnValue.ConversionFactor=returnValue.ConversionFactor|(CydeliaJ2534.RxBytes.get(6)&0xFF)<<16;
			returnValue.ConversionFactor=returnValue.ConversionFactor|(CydeliaJ2534.RxBytes.get(7)&0xFF)<<8;
			returnValue.ConversionFactor=returnValue.ConversionFactor|(CydeliaJ2534.RxBytes.get(8)&0xFF);
			
			// Bytes 9 and 10 form an unsigned 16-bit count, e.g. 0x01 0x02 gives 258.
			returnValue.AdcCount=(CydeliaJ2534.RxBytes.get(9)&0xFF)<<8;
			returnValue.AdcCount=returnValue.AdcCount|(CydeliaJ2534.RxBytes.get(10)&0xFF);

			return returnValue;
		}
		
		/**
		 * Sends IOCTL 0x11 and returns the 16-bit value from reply bytes 5 and 6, or -1 on
		 * timeout, device error or framing mismatch.
		 */
		public int Checksum(int channel,int timeout)
		{
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)0x11;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<8)  
					{
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return -1;
			}
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return -1;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return -1;
			if(CydeliaJ2534.RxBytes.get(2)!=4)  // DATA LEN
				return -1;
			if(CydeliaJ2534.RxBytes.get(3) !=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return -1;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=(byte)0x0F)  // Data
				return -1;

			// Both bytes are masked, so the result is 0 to 65535 and cannot collide with the -1
			// failure value.
			return ((CydeliaJ2534.RxBytes.get(5)&0xFF)<<8)|(CydeliaJ2534.RxBytes.get(6)&0xFF);
		}
		
		/**
		 * Empties the parameter list, creating it first if needed, so a later GetConfig or
		 * SetConfig sends a count of zero.
		 */
		public void ClearAllConfigParams()
		{
			if(paramList==null)
				paramList=new ArrayList<Ioctl.Param>();
			paramList.clear();
		}
		
		/**
		 * Sends IOCTL 10 and expects a 2-byte ack echoing 10.
		 */
		public boolean ClearMsgFilters(int channel,int timeout)
		{
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)10;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<6)  
					{
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return false;
			}
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return false;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return false;
			if(CydeliaJ2534.RxBytes.get(2)!=2)  // DATA LEN
				return false;
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return false;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=10)  // Data
				return false;

			return true;
		}
		
		/**
		 * Sends IOCTL 9 and expects a 2-byte ack echoing 9.
		 */
		public boolean ClearPeriodicMsgs(int channel,int timeout)
		{
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)9;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<6)  
					{
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return false;
			}
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return false;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return false;
			if(CydeliaJ2534.RxBytes.get(2)!=2)  // DATA LEN
				return false;
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return false;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=9)  // Data
				return false;

			return true;
		}
		
		/**
		 * Fire-and-forget IOCTL 8: no reply is awaited, and any reply that lands in RxBytes is
		 * discarded when the next command clears the list.
		 */
		public void ClearRxBuffer(int channel)
		{
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)8;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);
		}
		
		/**
		 * Fire-and-forget IOCTL 7, handled like ClearRxBuffer.
		 */
		public void ClearTxBuffer(int channel)
		{
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)7;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);
		}
		
		/**
		 * Sends IOCTL 5 carrying a message and splits the reply into a list of response payloads,
		 * or returns null on timeout, error or any length check failing.
		 */
		public ArrayList<byte[]> FastInit(int channel,PASSTHRU_MSG Msg,int timeout)
		{
			// Frame size is 15 header bytes (STX, command, length, channel, id, 4 flag bytes, 4
			// timestamp bytes, 2 length bytes) plus the data plus the checksum.
			byte[] cmds=new byte[16+Msg.Data.length];
			cmds[0]=(byte)Global.STX;
			cmds[1]=(byte)Global.PASSTHRUIOCTL;
			cmds[2]=(byte)(12+Msg.Data.length);
			cmds[3]=(byte)channel;
			cmds[4]=(byte)0x05;
			cmds[5]=(byte)(Msg.TxFlags>>24);
			cmds[6]=(byte)(Msg.TxFlags>>16);
			cmds[7]=(byte)(Msg.TxFlags>>8);
			cmds[8]=(byte)Msg.TxFlags;
			cmds[9]=(byte)(Msg.Timestamp>>24);
			cmds[10]=(byte)(Msg.Timestamp>>16);
			cmds[11]=(byte)(Msg.Timestamp>>8);
			cmds[12]=(byte)Msg.Timestamp;
			cmds[13]=(byte)(Msg.Data.length>>8);
			cmds[14]=(byte)Msg.Data.length;
			for(int i=0;i<Msg.Data.length;i++)
			{
				cmds[15+i]=Msg.Data[i];
			}
			int checksum=0;
			for(int i=0;i<cmds.length-1;i++)
				checksum=checksum+cmds[i];
			cmds[cmds.length-1]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(cmds);

			// The reply size is unknown until its length byte arrives, so the loop starts with the
			// MaxRxSize sentinel.
			int ProcessPos=MaxRxSize;
			
			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
					{
						// Once byte 2 is present the target becomes length + 4, e.g. a length byte
						// of 20 means 24 bytes (start, command, length, 20 payload bytes,
						// checksum).
						if(ProcessPos==MaxRxSize)
							if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
								ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
						
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return null;
			}
			
			// A reply shorter than 6 bytes cannot hold the count byte read below.
			if(CydeliaJ2534.RxBytes.size()<6)
				return null;
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return null;
			
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return null;
			
			int len=CydeliaJ2534.RxBytes.get(2)&0xFF;
			
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return null;
			}
			
			if(CydeliaJ2534.RxBytes.get(4)!=(byte)0x05)  // Data
				return null;
				
			// Byte 5 is the number of responses, and bytes 6 onward hold up to 10 start offsets
			// into the payload area that begins at byte 16.
			int nmbr=CydeliaJ2534.RxBytes.get(5)&0xFF;
			
			if(CydeliaJ2534.RxBytes.size()<6+Math.min(nmbr,10))
				return null;

			int[] lenghts=new int[nmbr];
			for(int i=0;i<nmbr && i<10;i++)
			{
				Byte temp= CydeliaJ2534.RxBytes.get(6+i);
				lenghts[i]=(temp&0xFF);
			}
			ArrayList<byte[]> responses=new ArrayList<byte[]>();
			// Each response runs from its offset to the next one, and the last runs to len - 16;
			// e.g. len 30 with offsets 0 and 5 yields bytes 16 to 20 and then 9 bytes, 21 to 29.
			for(int i=0;i<nmbr;i++)
			{
				int lengthToWrite=0;
				if(nmbr==1 ||i==nmbr-1)
				{
					lengthToWrite=len-16-lenghts[i];
				}
				else
					lengthToWrite=lenghts[i+1]-lenghts[i];
				
				// A negative length or a slice past the received bytes fails the whole call with
				// null instead of returning a partial list.
				if(lengthToWrite<0 || 16+lenghts[i]+lengthToWrite>CydeliaJ2534.RxBytes.size())
					return null;
				
				byte[] rxbytes=new byte[lengthToWrite];
				for(int j=0;j<lengthToWrite;j++)
				{
					Byte temp=CydeliaJ2534.RxBytes.get(16+lenghts[i]+j);
					rxbytes[j]=(byte)(temp&0xff);
				}
				responses.add(rxbytes);
			}
			return responses;
		}
	
		/**
		 * Sends IOCTL 1 with every listed parameter. paramList must have been created by
		 * AddConfigParam, ClearAllConfigParams or RemoveConfigParam first.
		 */
		public boolean GetConfig(int channel,int timeout)
		{
			// Each parameter takes 5 bytes (name plus 4 value bytes) after a count byte; two
			// parameters make a 17-byte frame whose length byte is 13.
			byte[] reqCmd=new byte[7+(paramList.size()*5)];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=(byte)(3+paramList.size()*5);
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)1;
			reqCmd[5]=(byte)paramList.size();
			for(int i=0;i<paramList.size();i++)
			{
				reqCmd[6+5*i]=paramList.get(i).param;
				reqCmd[6+5*i+1]=paramList.get(i).value[0];
				reqCmd[6+5*i+2]=paramList.get(i).value[1];
				reqCmd[6+5*i+3]=paramList.get(i).value[2];
				reqCmd[6+5*i+4]=paramList.get(i).value[3];
			}

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[reqCmd.length-1]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					// Waits until as many bytes have arrived as the request was long.
					while(CydeliaJ2534.RxBytes.size()<reqCmd.length)  
					{
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return false;
			}
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return false;
			
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return false;
			
			
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return false;
			}
			
			for(int i=0;i<paramList.size();i++)
			{
				if(reqCmd[6+(5*i)]==paramList.get(i).param)
				{
					paramList.get(i).value[0]=(byte)(reqCmd[6+(5*i)+1]>>24);
					paramList.get(i).value[1]=(byte)(reqCmd[6+(5*i)+2]>>16);
					paramList.get(i).value[2]=(byte)(reqCmd[6+(5*i)+3]>>8);
					paramList.get(i).value[3]=(byte)(reqCmd[6+(5*i)+4]);
				}
			}

			return true;
		}

		/**
		 * Rebuilds the stored big-endian value of the first entry whose name byte matches; a
		 * stored value of 0xFFFFFFFF reads back as -1, the same as "not found".
		 */
		public int GetConfigParamValue(int ConfigParamName)
		{
			for(int i=0;i<paramList.size();i++)
			{
				if(paramList.get(i).param==(byte)ConfigParamName)
				{
					return (paramList.get(i).value[0]&0xFF)<<24|(paramList.get(i).value[1]&0xFF)<<16|(paramList.get(i).value[2]&0xFF)<<8|(paramList.get(i).value[3]&0xFF);
				}
			}
			return -1;
		}

		/**
		 * Sends IOCTL 3 and returns the 16-bit reading from reply bytes 5 and 6, or -1 on failure.
		 */
		public int ReadBatteryVolatage(int channel,int timeout)
		{
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)3;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			int ProcessPos=MaxRxSize;
			
			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
					{
						if(ProcessPos==MaxRxSize)
							if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
								ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
						
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return -1;
			}
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return -1;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return -1;
			if(CydeliaJ2534.RxBytes.get(2)!=4)  // DATA LEN
				return -1;
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return -1;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=3)  // Data
				return -1;

			return ((CydeliaJ2534.RxBytes.get(5)&0xFF)<<8)|(CydeliaJ2534.RxBytes.get(6)&0xFF);
		}
	
		/**
		 * Removes the first entry with that name and returns true, or false when none matches.
		 */
		public boolean RemoveConfigParam(int ConfigParamName)
		{
			if(paramList==null)
				paramList=new ArrayList<Ioctl.Param>();
			int index=0;
			// The loop breaks at a match; reaching the last index without a match returns false
			// there.
			for(index=0;index<paramList.size();index++)
			{
				if(paramList.get(index).param==ConfigParamName)
					break;
				else if(index==paramList.size()-1)
				{
					return false;
				}
			}
			// An empty list never enters the loop, so index stays 0 and this check returns false.
			if(index>=paramList.size())
				return false;
			paramList.remove(index);
			
			return true;
		}
		
		/**
		 * Sends IOCTL 0x80 and expects a 2-byte ack echoing 0x80.
		 */
		public boolean SWCAN_To_HS(int channel,int timeout)
		{
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)0x80;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<6)  
					{
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return false;
			}
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return false;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return false;
			if(CydeliaJ2534.RxBytes.get(2)!=2)  // DATA LEN
				return false;
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return false;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=(byte)0x80)  // Data
				return false;
			
			return true;
		}
	
		/**
		 * Sends IOCTL 0x81 and expects a 2-byte ack echoing 0x81.
		 */
		public boolean SWCAN_To_NS(int channel,int timeout)
		{
			byte[] reqCmd=new byte[6];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=2;
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)0x81;

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[5]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<6)  
					{
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return false;
			}
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return false;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return false;
			if(CydeliaJ2534.RxBytes.get(2)!=2)  // DATA LEN
				return false;
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return false;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=(byte)0x81)  // Data
				return false;

			return true;
		}
		
		/**
		 * Sends IOCTL 2 with the same parameter layout as GetConfig, then expects a 2-byte ack
		 * echoing 2; stored values are not changed by the reply.
		 */
		public boolean SetConfig(int channel,int timeout)
		{
			byte[] reqCmd=new byte[7+(paramList.size()*5)];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=(byte)(3+paramList.size()*5);
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)2;
			reqCmd[5]=(byte)paramList.size();
			for(int i=0;i<paramList.size();i++)
			{
				reqCmd[6+5*i]=paramList.get(i).param;
				reqCmd[6+5*i+1]=paramList.get(i).value[0];
				reqCmd[6+5*i+2]=paramList.get(i).value[1];
				reqCmd[6+5*i+3]=paramList.get(i).value[2];
				reqCmd[6+5*i+4]=paramList.get(i).value[3];
			}

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[reqCmd.length-1]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			int ProcessPos=MaxRxSize;
			
			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
					{
						if(ProcessPos==MaxRxSize)
							if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
								ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
						
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return false;
			}
			
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return false;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return false;
			if(CydeliaJ2534.RxBytes.get(2)!=2)  // DATA LEN
				return false;
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return false;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=(byte)2)  // Data
				return false;

			return true;
		}
		
		/**
		 * Sends IOCTL 0x82 with the given response bytes as payload and expects a 2-byte ack
		 * echoing 0x82.
		 */
		public boolean SetPollResponse(int channel,byte[] response,int timeout)
		{
			// 5 header bytes plus the response plus the checksum; a response of 4 bytes gives a
			// 10-byte frame.
			byte[] reqCmd=new byte[6+response.length];
			reqCmd[0]=(byte)Global.STX;
			reqCmd[1]=(byte)Global.PASSTHRUIOCTL;
			reqCmd[2]=(byte)(3+response.length);
			reqCmd[3]=(byte)channel;
			reqCmd[4]=(byte)0x82;
			for(int i=0;i<response.length;i++)
				reqCmd[5+i]=response[i];

			int checksum=0;
			for(int i=0;i<reqCmd.length-1;i++)
				checksum=checksum+reqCmd[i];
			reqCmd[reqCmd.length-1]=(byte)(checksum);

			CydeliaJ2534.RxBytes.clear();
			callback.SendRawData(reqCmd);

			synchronized (CydeliaJ2534.RxBytes) 
			{
				try 
				{
					while(CydeliaJ2534.RxBytes.size()<6)  
					{
						if(timeout==0)
							CydeliaJ2534.RxBytes.wait();
						else
						{
							CydeliaJ2534.RxBytes.wait(1);
							timeout--;
							if(timeout==0)
								break;
						}
					}
				} catch (Exception e) 
				{
				}
			}
			
			if(timeout==0)
			{
				ErrorCode=Global.ERR_TIMEOUT;	
				return false;
			}
			
			
			if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
				return false;
			if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUIOCTL))  // CMD
				return false;
			if(CydeliaJ2534.RxBytes.get(2)!=2)  // DATA LEN
				return false;
			if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
			{
				ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
				return false;
			}
			if(CydeliaJ2534.RxBytes.get(4)!=(byte)0x82)  // Data
				return false;

			return true;
		}
		
		/**
		 * One configuration entry: a one-byte name and a 4-byte big-endian value.
		 */
		private class Param
		{
			public byte param;
			public byte[] value;
		}
		
		/**
		 * Result of Calibrate; ConversionFactor may be negative when the top reply byte is 0x80 or
		 * higher.
		 */
		public class Ret_Calibrate
		{
			public int ConversionFactor;
			public int AdcCount;
		}
		
		/**
		 * Created lazily by AddConfigParam, ClearAllConfigParams or RemoveConfigParam; GetConfig,
		 * SetConfig and GetConfigParamValue read it directly.
		 */
		private ArrayList<Param> paramList=null;
	}
	
	/**
	 * Transport hook: the implementer writes each byte frame to the device link; every request in
	 * this class goes out through it.
	 */
	public interface MyCallback
	{
		public void SendRawData(byte[] data);
	}
	
	/**
	 * Sets up the shared receive processor once, then gives this instance a fresh Ioctl and
	 * replaces the shared device object, so creating a second J2534 affects the first one too.
	 */
	public J2534()
	{
		if(RxMsgProcessor==null)
			RxMsgProcessor=new RxMsgProcessor();
		cydeliaJ2534Instance=new CydeliaJ2534();
		ioctl=new Ioctl();
		
		//Log directory
		logDir = Environment.getExternalStorageDirectory()+ "/Cydelia";
		// With logging disabled no directory is created and WriteLog returns null.
		if(LogEnabled)
		{
			File directory = new File(logDir);
			if(!directory.exists())
			{
				// mkdir creates only the last folder level, so the parent storage directory must
				// already exist.
				directory.mkdir();
			}	
		}
	}

	/**
	 * A new formatter is built each call, giving a bracketed stamp of day name, month, day, time
	 * with milliseconds and year in the device's default locale and time zone.
	 */
	private static String GetTimeStamp()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("[E MMM dd HH:mm:ss.SSS yyyy]");
		return sdf.format(new Date());
	}
	
	/**
	 * Fills a template with hex data and a timestamp, writes it to LogFileStream and returns the
	 * written text, or null when logging is off or anything fails.
	 */
	public static String WriteLog(String Info,byte[] data)
	{
		if(!LogEnabled) return null;
		try
		{
			// The template must contain "%data": without it, index [1] of the split result is out
			// of bounds, the catch returns null and nothing is written.
			String Data = Info.split("%data")[0]+bytesToHex(data)+Info.split("%data")[1];
			// Every "%time" is replaced, after the data is inserted.
			Data = Data.replace("%time", GetTimeStamp());
			
			LogFileStream.write(Data.getBytes(),0,Data.length());
			
			return Data;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Renders bytes as uppercase hex pairs separated by single spaces, e.g. {0x0A, 0xFF} becomes
	 * "0A FF".
	 */
	public static String bytesToHex(byte[] bytes) 
	{
		final char[] hexArray = "0123456789ABCDEF".toCharArray();
		
	    char[] hexChars = new char[bytes.length * 2];
	    
	    for ( int j = 0; j < bytes.length; j++ ) 
	    {
	        int v = bytes[j] & 0xFF;
	        
	        hexChars[j * 2] = hexArray[v >>> 4];
	        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
	    }
	    
	    // Three characters per byte minus the trailing space; an empty array makes this size -1
	    // and throws NegativeArraySizeException, which WriteLog's catch turns into null.
	    char[] hexCharSpaced = new char[(bytes.length * 3) - 1];
	    
	    int j=0;
	    
	    for(int i = 0; i < hexChars.length; i+=2)
	    {
	    	if(i > 0)
	    		hexCharSpaced[j++] = ' ';
	    	
	    	hexCharSpaced[j++] = hexChars[i];
	    	hexCharSpaced[j++] = hexChars[i+1];
	    }
	    
	    
	    return new String(hexCharSpaced);
	}
	
	/**
	 * Reacts only to the two Bluetooth profile states tested here; every other state is ignored.
	 */
	public static void onConnectionChange(int status)
	{
		if(status==BluetoothProfile.STATE_DISCONNECTED)
		{
			// On disconnect the receive thread is stopped and joined by polling, then both buffers
			// are emptied. RxMsgProcessor is left null until the next STATE_CONNECTED makes a new
			// one, so onRecieveData throws in between.
			RxMsgProcessor.StopThread();

			while(RxMsgProcessor.isAlive())
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			
			RxMsgProcessor=null;
			CydeliaJ2534.RxBytes.clear();
			CydeliaJ2534.VehicleRxMsgBuffer.clear();
		}
		else if(status==BluetoothProfile.STATE_CONNECTED)
		{
			// Reuses the processor the constructor made, or makes one after a disconnect, then
			// starts its thread.
			if(RxMsgProcessor==null)
				RxMsgProcessor=new RxMsgProcessor();
			RxMsgProcessor.start();
		}
	}
	
	/**
	 * Hands raw bytes from the link to the shared receive processor, which the request methods
	 * then read back through RxBytes.
	 */
	public static void onRecieveData(byte[] data)
	{
		RxMsgProcessor.AddData(data);
	}
	
	/**
	 * The value persists across calls, so it describes the latest failure, not the latest call.
	 */
	public int GetLastErrorCode()
	{
		return ErrorCode;
	}
	
	/**
	 * Codes come either from the device's reply error byte or from Global constants set here;
	 * numbers without a case, such as 30, fall through to the default text.
	 */
	public String GetLastErrorMsg()
	{
		switch(ErrorCode)
		{
		case 0:
			return "No Error";

		case 1:
			return "Not Supported";

		case 2:
			return "Invalid Channel ID";

		case 3:
			return "Invalid Protocol ID";

		case 4:
			return "Null Parameter";

		case 5:
			return "Invalid IOCTL value";

		case 6:
			return "Invalid Flags";

		case 7:
			return "Failed to get any response";

		case 8:
			return "Invalid Device ID";

		case 9:
			return "Timeout";

		case 10:
			return "Invalid Msg";

		case 11:
			return "Invalid Time Interval";

		case 12:
			return "Exceded Limit";

		case 13:
			return "Invalid Message ID";

		case 14:
			return "Invalid Error ID";

		case 15:
			return "Invalid IOCTL ID";

		case 16:
			return "Buffer Empty";

		case 17:
			return "Buffer Full";

		case 18:
			return "Buffer Overflow";

		case 19:
			return "PIN Invalid";

		case 20:
			return "Channel In Use";

		case 21:
			return "Message Protocol ID";

		case 22:
			return "Invalid Filter ID";

		case 23:
			return "No Flow Control";

		case 24:
			return "Protocol Opened";

		case 25:
			return "Invalid Command";

		case 26:
			return "Error Flash Write - PVIOL Access Error";

		case 27:
			return "Error Flash Write - CCIF Not Set";

		case 28:
			return "Device Not Connected";

		case 29:
			return "Wait For Response";

		case 31:
			return "Invalid Command";

		case 34:
			return "Error Flash Write - CMD BUF Not Empty";

		case 38:
			return "Error Flash Write - Block Not Erased";

		case 39:
			return "Invalid Address";

		case 40:
			return "Checksum Mismatch";

		case 41:
			return "Error EEPROM Erase - CMD BUF Not Empty";

		case 42:
			return "Error EEPROM Erase - PVIOL Access Error";

		case 43:
			return "Error EEPROM Erase - CCIF Not Set";

		case 44:
			return "Error EEPROM Write - CMD BUF Not Empty";

		case 45:
			return "Error EEPROM Write - PVIOL Access Error";

		case 46:
			return "Error EEPROM Write - CCIF Not Set";

		case 47:
			return "Self Test Failed";

		case 48:
			return "Error Calibrating ADC";

		case 49:
			return "Block Write Failed";
		case 50:
			return "Unlock Failed";
		case 51:
			return "Protocol Not Connected";
			
		// 200 is set by PassThruConnect when it runs before PassThruUnlock has succeeded.
		case 200:
			return "Device not unloacked";
			
		case 161:
			return "Device unlock failed";
			
		default:
			return "ErrorCode: "+String.valueOf(ErrorCode);

		}
	}
	
	/**
	 * Closes the device session; on success clears all three session flags, so the next session
	 * needs PassThruOpen and PassThruUnlock again.
	 */
	public boolean PassThruClose(int timeout)
	{
		byte[] reqCmd=new byte[5];
		reqCmd[0]=(byte)Global.STX;
		reqCmd[1]=(byte)Global.PASSTHRUCLOSE;
		reqCmd[2]=1;
		reqCmd[3]=(byte)1;

		int checksum=0;
		for(int i=0;i<reqCmd.length-1;i++)
			checksum=checksum+reqCmd[i];
		reqCmd[4]=(byte)(checksum);

		CydeliaJ2534.RxBytes.clear();
		callback.SendRawData(reqCmd);

		int ProcessPos=MaxRxSize;
		
		// Here the try is inside the loop, so an interrupted wait just loops again, and a timeout
		// returns straight from inside the loop.
		synchronized (CydeliaJ2534.RxBytes) 
		{
			while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
			{
				try 
				{
					if(ProcessPos==MaxRxSize)
						if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
							ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
					
					if(timeout==0)
						CydeliaJ2534.RxBytes.wait();
					else
					{
						CydeliaJ2534.RxBytes.wait(1);
						timeout--;
						if(timeout==0)
						{
							ErrorCode=Global.ERR_TIMEOUT;	
							return false;
						}
					}
				} catch (Exception e) 
				{
				}
			}
		}
		
		// Index 4 of a length-1 reply is the checksum byte, which is what is compared below.
		if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
			return false;
		if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUCLOSE))  // CMD
			return false;
		if(CydeliaJ2534.RxBytes.get(2)!=1)  // DATA LEN
			return false;
		if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
		{
			ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
			return false;
		}
		if(CydeliaJ2534.RxBytes.get(4)!=(byte)35)  // Data
			return false;

		isJ2534opened=false;
		isJ2534unlocked=false;
		isJ2534connected=false;
		
		return true;
	}

	/**
	 * Opens a protocol channel; needs a successful PassThruUnlock first, and on success enables
	 * PassThruReadMsg.
	 */
	public boolean PassThruConnect(int ProtocolId,int flags,int timeout)
	{
		byte[] reqCmd=new byte[7];
		reqCmd[0]=(byte)Global.STX;
		reqCmd[1]=(byte)Global.PASSTHRUCONNECT;
		reqCmd[2]=3;
		reqCmd[3]=(byte)ProtocolId;
		// Flags are sent as 16 bits big-endian, so bits above 15 are dropped; e.g. 0x0800 sends 08
		// 00.
		reqCmd[4]=(byte)((flags>>8)&0xFF);
		reqCmd[5]=(byte)((flags)&0xFF);
		// The frame is already built, but nothing is sent when the session is locked; error 200 is
		// recorded instead.
		if(!isJ2534unlocked)
		{
			ErrorCode=200;
			return false;
		}

		int checksum=0;
		for(int i=0;i<reqCmd.length-1;i++)
			checksum=checksum+reqCmd[i];
		reqCmd[reqCmd.length-1]=(byte)(checksum);

		CydeliaJ2534.RxBytes.clear();
		callback.SendRawData(reqCmd);

		int ProcessPos=MaxRxSize;
		
		synchronized (CydeliaJ2534.RxBytes) 
		{
			try 
			{
				while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
				{
					if(ProcessPos==MaxRxSize)
						if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
							ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
					
					if(timeout==0)
						CydeliaJ2534.RxBytes.wait();
					else
					{
						CydeliaJ2534.RxBytes.wait(1);
						timeout--;
						if(timeout==0)
							break;
					}
				}
			} catch (Exception e) 
			{
			}
		}
		
		if(timeout==0)
		{
			ErrorCode=Global.ERR_TIMEOUT;	
			return false;
		}
		
		if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
			return false;
		if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUCONNECT))  // CMD
			return false;
		if(CydeliaJ2534.RxBytes.get(2)!=1)  // DATA LEN
			return false;
		if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
		{
			ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
			return false;
		}
		
		// PassThruReadMsg returns data only while this flag is set.
		isJ2534connected=true;
		
		return true;
	}
	
	/**
	 * Closes a channel and clears the connected flag, after which PassThruReadMsg reports not
	 * connected.
	 */
	public boolean PassThruDisconnect(int channelId,int timeout)
	{
		byte[] reqCmd=new byte[5];
		reqCmd[0]=(byte)Global.STX;
		reqCmd[1]=(byte)Global.PASSTHRUDISCONNECT;
		reqCmd[2]=1;
		reqCmd[3]=(byte)channelId;

		int checksum=0;
		for(int i=0;i<reqCmd.length-1;i++)
			checksum=checksum+reqCmd[i];
		reqCmd[4]=(byte)(checksum);

		CydeliaJ2534.RxBytes.clear();
		callback.SendRawData(reqCmd);

		int ProcessPos=MaxRxSize;
		
		synchronized (CydeliaJ2534.RxBytes) 
		{
			while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
			{
				try 
				{
					// Same size calculation as the other waits, with the two conditions tested in
					// the opposite order.
					if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
						if(ProcessPos==MaxRxSize)
							ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
					
					if(timeout==0)
						CydeliaJ2534.RxBytes.wait();
					else
					{
						CydeliaJ2534.RxBytes.wait(1);
						timeout--;
						if(timeout==0)
							break;
					}
				} catch (Exception e) 
				{
				}
			}
		}
		
		if(timeout==0)
		{
			ErrorCode=Global.ERR_TIMEOUT;	
			return false;
		}
		if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
			return false;
		if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUDISCONNECT))  // CMD
			return false;
		if(CydeliaJ2534.RxBytes.get(2)!=1)  // DATA LEN
			return false;
		if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
		{
			ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
			return false;
		}
		
		isJ2534connected=false;

		return true;
	}
	
	/**
	 * Starts a session: sends the pin and two scramble bytes, stores the 16-byte seed from the
	 * reply and resets unlock and connect state.
	 */
	public boolean PassThruOpen(int PinNo,int ScrambleData1,int ScrambleData2,int timeout)
	{
		byte[] reqCmd=new byte[7];
		reqCmd[0]=(byte)Global.STX;
		reqCmd[1]=(byte)Global.PASSTHRUOPEN;
		reqCmd[2]=3;
		reqCmd[3]=(byte)PinNo;
		reqCmd[4]=(byte)ScrambleData1;
		reqCmd[5]=(byte)ScrambleData2;
		// The final byte is the fixed value 24, not a sum from the checksum loop the other
		// requests use.
		reqCmd[6]=24;
		
		CydeliaJ2534.RxBytes.clear();

		callback.SendRawData(reqCmd);

		int ProcessPos=MaxRxSize;
		
		synchronized (CydeliaJ2534.RxBytes) 
		{
			try 
			{
				while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
				{
					if(ProcessPos==MaxRxSize)
						if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
							ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
					
					if(timeout==0)
						CydeliaJ2534.RxBytes.wait();
					else
					{
						CydeliaJ2534.RxBytes.wait(1);
						timeout--;
						if(timeout==0)
						{
							ErrorCode=Global.ERR_TIMEOUT;	
							return false;
						}
					}
				}
			} catch (Exception e) 
			{
			}
		}
		
		// Guards the index-3 read, since after an exception leaves the wait the list may hold
		// fewer bytes.
		if(CydeliaJ2534.RxBytes.size()<4)
			return false;
		if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
			return false;
		if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUOPEN))  // CMD
			return false;
		if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
		{
			ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
			return false;
		}
		// The seed sits at bytes 8 to 23, so at least 24 bytes are needed.
		if(CydeliaJ2534.RxBytes.size()<24)
			return false;
		
		seed = new byte[16];
		
		for (int i = 0; i < 16; i++) 
	    {
	        seed[i] = CydeliaJ2534.RxBytes.get(8 + i);      
	    }
		
		seed = seed.clone();
		
		// A new seed invalidates any earlier unlock, so both later flags are cleared.
		isJ2534opened=true;
		isJ2534unlocked=false;
		isJ2534connected=false;
		
		return true;
	}

	/**
	 * Drains up to Timeout buffered vehicle messages, using it as a message count: with 5 buffered
	 * and Timeout 3, three are returned and two stay queued; returns null when none is available.
	 */
	public PASSTHRU_MSG[] PassThruReadMsgs(int Timeout)
	{		
		ArrayList<PASSTHRU_MSG> msgs=new ArrayList<PASSTHRU_MSG>();
		
		int nmbr=0;
		
		while(true)
		{
			PASSTHRU_MSG msg=PassThruReadMsg();
			
			if(msg.Data.length>0)
			{
				nmbr++;
				msgs.add(msg);
			}
			
			// The first empty message ends the loop, whether the buffer is empty, the channel is
			// not connected or an entry was malformed.
			if(msg.Data.length==0 ||Timeout<=nmbr)
				break;	
		}
		
		if(nmbr==0)
			return null;
		
		PASSTHRU_MSG[] messages=new PASSTHRU_MSG[nmbr];
		
		for(int i=0;i<nmbr;i++)
			messages[i]=msgs.get(i);
		
		return messages;
	}
	
	/**
	 * Pops the oldest raw entry from VehicleRxMsgBuffer and decodes it; on failure returns a
	 * message with empty Data and sets ErrorCode.
	 */
	private PASSTHRU_MSG PassThruReadMsg()
	{
		PASSTHRU_MSG msg=new PASSTHRU_MSG();
		
		// With no connection or nothing buffered, the returned message has zero-length Data, which
		// PassThruReadMsgs treats as the end.
		if(!isJ2534connected || CydeliaJ2534.VehicleRxMsgBuffer.size()==0)
		{
			msg.ProtocolID=0;
			msg.RxStatus=0;
			msg.Timestamp=0;
			msg.Data=new byte[0];
			
			if(!isJ2534connected)
				ErrorCode=Global.ERR_PROTOCOL_NOT_CONNECTED;
			else
				ErrorCode=Global.ERR_FAILED;
			 return msg;
		}
		
		// The entry is removed even when it later fails to decode, so a malformed one is dropped,
		// not retried.
		byte[] Msg=CydeliaJ2534.VehicleRxMsgBuffer.get(0);
		
		synchronized (CydeliaJ2534.VehicleRxMsgBuffer) 
	    {
			CydeliaJ2534.VehicleRxMsgBuffer.remove(0);
	    }
		
		// The length is 12 bits from bytes 8 (low nibble) and 9, e.g. 0x01 0x02 gives 258 and
		// needs an entry of at least 268 bytes; byte 8 also supplies Timestamp's low byte.
		int dataLen=(Msg==null || Msg.length<10) ? -1 : (((Msg[8]<<8)&0xF00)|(Msg[9]&0xFF));
		if(dataLen<0 || 10+dataLen>Msg.length)
		{
			msg.ProtocolID=0;
			msg.RxStatus=0;
			msg.Timestamp=0;
			msg.Data=new byte[0];
			ErrorCode=Global.ERR_FAILED;
			return msg;
		}
		
		// The protocol ID is taken from the last byte of the entry, after the payload.
		msg.ProtocolID=Msg[Msg.length-1];
		// Bytes 1 to 4 hold RxStatus and bytes 5 to 8 the timestamp, both big-endian.
		msg.RxStatus=((Msg[1]<<24)&0xFF000000)|((Msg[2]<<16)&0xFF0000)|((Msg[3]<<8)&0xFF00)|(Msg[4]&0xFF);
		msg.Timestamp=((Msg[5]<<24)&0xFF000000)|((Msg[6]<<16)&0xFF0000)|((Msg[7]<<8)&0xFF00)|(Msg[8]&0xFF);
		msg.Data=new byte[dataLen];
		
		for(int i=0;i<msg.Data.length;i++)
			msg.Data[i]=Msg[10+i];

		return msg;
	}
	
	/**
	 * Builds one frame holding mask, pattern and flow-control message blocks and returns true on
	 * an error-free 1-byte ack; no filter ID is read back.
	 */
	public boolean PassThruStartMsgFilter(int ChannelId,int FilterType,PASSTHRU_MSG MaskMsg,PASSTHRU_MSG PatternMsg,PASSTHRU_MSG FlowControlMsg,int timeout)
	{
		int MaskMsglen=10;
		int PatternMsglen=10;
		int FlowControlMsglen=10;
		
		if(MaskMsg!=null)
			MaskMsglen=10+MaskMsg.Data.length;
		if(PatternMsg!=null)
			PatternMsglen=10+PatternMsg.Data.length;
		if(FlowControlMsg!=null)
			FlowControlMsglen=10+FlowControlMsg.Data.length;
		
		// Each block is 10 bytes (4 flags, 4 timestamp, 2 length) plus its data; mask and pattern
		// of 4 bytes each and no flow control give 14+14+10+10 = 48 bytes, length byte 44.
		byte[] reqCmd=new byte[10+MaskMsglen+PatternMsglen+FlowControlMsglen];
		
		reqCmd[0]=(byte)Global.STX;
		reqCmd[1]=(byte)Global.PASSTHRUSTARTMSGFILTER;
		reqCmd[2]=(byte)(reqCmd.length-4);
		// MaskMsg is dereferenced unconditionally, so it is required even though its length is
		// computed with a null check.
		reqCmd[3]=(byte)MaskMsg.ProtocolID;
		reqCmd[4]=(byte)ChannelId;
		reqCmd[5]=(byte)FilterType;
		reqCmd[6]=(byte)0x00;
		// With the example sizes the two offset bytes are 14 and 28.
		reqCmd[7]=(byte)MaskMsglen;//MaskOffset
		reqCmd[8]=(byte)(PatternMsglen+MaskMsglen);//PatternOffset
		reqCmd[9]=(byte)(MaskMsg.TxFlags>>24);
		reqCmd[10]=(byte)(MaskMsg.TxFlags>>16);
		reqCmd[11]=(byte)(MaskMsg.TxFlags>>8);
		reqCmd[12]=(byte)MaskMsg.TxFlags;
		reqCmd[13]=(byte)(MaskMsg.Timestamp>>24);
		reqCmd[14]=(byte)(MaskMsg.Timestamp>>16);
		reqCmd[15]=(byte)(MaskMsg.Timestamp>>8);
		reqCmd[16]=(byte)MaskMsg.Timestamp;
		reqCmd[17]=(byte)(MaskMsg.Data.length>>8);
		reqCmd[18]=(byte)(MaskMsg.Data.length);
		for(int i=0;i<MaskMsg.Data.length;i++)
			reqCmd[19+i]=MaskMsg.Data[i];
		
		// Blocks start at byte 9, each right after the previous one, so the pattern block begins
		// at MaskMsglen + 9.
		if(PatternMsg!=null)
		{
			reqCmd[MaskMsglen+9]=(byte)(PatternMsg.TxFlags>>24);
			reqCmd[MaskMsglen+10]=(byte)(PatternMsg.TxFlags>>16);
			reqCmd[MaskMsglen+11]=(byte)(PatternMsg.TxFlags>>8);
			reqCmd[MaskMsglen+12]=(byte)PatternMsg.TxFlags;
			reqCmd[MaskMsglen+13]=(byte)(PatternMsg.Timestamp>>24);
			reqCmd[MaskMsglen+14]=(byte)(PatternMsg.Timestamp>>16);
			reqCmd[MaskMsglen+15]=(byte)(PatternMsg.Timestamp>>8);
			reqCmd[MaskMsglen+16]=(byte)PatternMsg.Timestamp;
			reqCmd[MaskMsglen+17]=(byte)(PatternMsg.Data.length>>8);
			reqCmd[MaskMsglen+18]=(byte)(PatternMsg.Data.length);
			for(int i=0;i<PatternMsg.Data.length;i++)
				reqCmd[MaskMsglen+19+i]=PatternMsg.Data[i];
		}
		else
		{
			// An absent block is sent as 10 bytes, all zero except its third flag byte, which is
			// 0x01; timestamp and length are zero.
			for(int i=0;i<10;i++)
				reqCmd[MaskMsglen+9+i]=(byte) ((i==2)?0x01:0x00);
		}
		
		if(FlowControlMsg!=null)
		{
			reqCmd[MaskMsglen+PatternMsglen+9]=(byte)(FlowControlMsg.TxFlags>>24);
			reqCmd[MaskMsglen+PatternMsglen+10]=(byte)(FlowControlMsg.TxFlags>>16);
			reqCmd[MaskMsglen+PatternMsglen+11]=(byte)(FlowControlMsg.TxFlags>>8);
			reqCmd[MaskMsglen+PatternMsglen+12]=(byte)FlowControlMsg.TxFlags;
			reqCmd[MaskMsglen+PatternMsglen+13]=(byte)(FlowControlMsg.Timestamp>>24);
			reqCmd[MaskMsglen+PatternMsglen+14]=(byte)(FlowControlMsg.Timestamp>>16);
			reqCmd[MaskMsglen+PatternMsglen+15]=(byte)(FlowControlMsg.Timestamp>>8);
			reqCmd[MaskMsglen+PatternMsglen+16]=(byte)FlowControlMsg.Timestamp;
			reqCmd[MaskMsglen+PatternMsglen+17]=(byte)(FlowControlMsg.Data.length>>8);
			reqCmd[MaskMsglen+PatternMsglen+18]=(byte)(FlowControlMsg.Data.length);
			for(int i=0;i<FlowControlMsg.Data.length;i++)
				reqCmd[MaskMsglen+PatternMsglen+19+i]=FlowControlMsg.Data[i];
		}
		else
		{
			for(int i=0;i<10;i++)
				reqCmd[MaskMsglen+PatternMsglen+9+i]=(byte) ((i==2)?0x01:0x00);
		}
		int checksum=0;
		for(int i=0;i<reqCmd.length-1;i++)
			checksum=checksum+reqCmd[i];
		reqCmd[reqCmd.length-1]=(byte)(checksum);

		CydeliaJ2534.RxBytes.clear();
		// Debug log of the whole outgoing frame in spaced hex.
		Log.d("PassThruStartMsgFilter",bytesToHex(reqCmd));

		callback.SendRawData(reqCmd);
		
		int ProcessPos=MaxRxSize;

		synchronized (CydeliaJ2534.RxBytes) 
		{
			while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
			{
				try 
				{
					if(ProcessPos==MaxRxSize)
						if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
							ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
					
					if(timeout==0)
						CydeliaJ2534.RxBytes.wait();
					else
					{
						CydeliaJ2534.RxBytes.wait(1);
						timeout--;
						if(timeout==0)
							break;
					}
				} catch (Exception e) 
				{
				}
			}
		}
		
		if(timeout==0)
		{
			ErrorCode=Global.ERR_TIMEOUT;	
			return false;
		}
		
		if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
			return false;
		if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUSTARTMSGFILTER))  // CMD
			return false;
		if(CydeliaJ2534.RxBytes.get(2)!=1)  // DATA LEN
			return false;
		if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
		{
			ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
			return false;
		}

		return true;
	}
	
	/**
	 * Sends the channel and filter ID and expects an error-free 1-byte ack.
	 */
	public boolean PassThruStopMsgFilter(int ChannelId,int FilterID,int timeout)
	{
		byte[] reqCmd=new byte[6];
		reqCmd[0]=(byte)Global.STX;
		reqCmd[1]=(byte)Global.PASSTHRUSTOPMSGFILTER;
		reqCmd[2]=2;
		reqCmd[3]=(byte)ChannelId;
		reqCmd[4]=(byte)FilterID;

		int checksum=0;
		for(int i=0;i<reqCmd.length-1;i++)
			checksum=checksum+reqCmd[i];
		reqCmd[reqCmd.length-1]=(byte)(checksum);

		CydeliaJ2534.RxBytes.clear();
		callback.SendRawData(reqCmd);

		int ProcessPos=MaxRxSize;
		
		synchronized (CydeliaJ2534.RxBytes) 
		{
			while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
			{
				try 
				{
					if(ProcessPos==MaxRxSize)
						if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
							ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
					
					if(timeout==0)
						CydeliaJ2534.RxBytes.wait();
					else
					{
						CydeliaJ2534.RxBytes.wait(1);
						timeout--;
						if(timeout==0)
							break;
					}
				} catch (Exception e) 
				{
				}
			}
		}
		
		if(timeout==0)
		{
			ErrorCode=Global.ERR_TIMEOUT;	
			return false;
		}
		
		if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
			return false;
		if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUSTOPMSGFILTER))  // CMD
			return false;
		if(CydeliaJ2534.RxBytes.get(2)!=1)  // DATA LEN
			return false;
		if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
		{
			ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
			return false;
		}

		return true;
	}

	/**
	 * Answers the seed from PassThruOpen: encrypts it with the key and sends the 16-byte result;
	 * success sets the unlocked flag that PassThruConnect needs.
	 */
	public boolean PassThruUnlock(String Key,int timeout)
	{
		byte[] reqCmd=new byte[20];
		reqCmd[0]=(byte)Global.STX;
		reqCmd[1]=(byte)Global.PASSTHRUUNLOCK;
		reqCmd[2]=16;
		
		// The two precondition failures return false without setting ErrorCode, so
		// GetLastErrorCode may still show an older code.
		if(seed==null)
			return false;
		if(!isJ2534opened)
			return false;

		// A key whose bytes are not a valid AES key length (16, 24 or 32) makes the helper return
		// null, and the call fails without a new error code.
		byte[] EncData=Get_AES_encrypt(Key, seed);
		if(EncData==null)
			return false;
		
		for(int i=0;i<16;i++)
			reqCmd[3+i]=EncData[i];

		int checksum=0;
		for(int i=0;i<reqCmd.length-1;i++)
			checksum=checksum+reqCmd[i];
		reqCmd[reqCmd.length-1]=(byte)(checksum);

		CydeliaJ2534.RxBytes.clear();
		callback.SendRawData(reqCmd);

		int ProcessPos=MaxRxSize;
		
		synchronized (CydeliaJ2534.RxBytes) 
		{
			try 
			{
				while(CydeliaJ2534.RxBytes.size()<ProcessPos)  
				{
					if(ProcessPos==MaxRxSize)
						if(CydeliaJ2534.RxBytes.size()>=DlcPos+1)
							ProcessPos=2+DlcPos+CydeliaJ2534.RxBytes.get(DlcPos);
					
					if(timeout==0)
						CydeliaJ2534.RxBytes.wait();
					else
					{
						CydeliaJ2534.RxBytes.wait(1);
						timeout--;
						if(timeout==0)
							break;
					}
				}
			} catch (Exception e) 
			{
			}
		}
		
		if(timeout==0)
		{
			ErrorCode=Global.ERR_TIMEOUT;	
			return false;
		}
		
		// A framing mismatch is reported as ERR_UNLOCK_FAILED here, unlike the other commands,
		// which leave ErrorCode untouched.
		if(CydeliaJ2534.RxBytes.get(0)!= ((byte)Global.STX))  // START BYTE
		{
			ErrorCode=Global.ERR_UNLOCK_FAILED;
			return false;
		}
		if(CydeliaJ2534.RxBytes.get(1)!= ((byte)Global.PASSTHRUUNLOCK))  // CMD
		{
			ErrorCode=Global.ERR_UNLOCK_FAILED;
			return false;
		}
		if(CydeliaJ2534.RxBytes.get(2)!=1)  // DATA LEN
		{
			ErrorCode=Global.ERR_UNLOCK_FAILED;
			return false;
		}
		if(CydeliaJ2534.RxBytes.get(3)!=0)  // Error Code
		{
			ErrorCode=CydeliaJ2534.RxBytes.get(3)&0xFF;
			return false;
		}

		isJ2534unlocked=true;
		return true;
	}
	
	/**
	 * Sends messages in order and stops at the first failure; Timeout is one budget shared by all
	 * of them, not a per-message limit.
	 */
	public boolean PassThruWriteMsgs(PASSTHRU_MSG[] Msgs,int Timeout)
	{
		WriteMsgTimeout=Timeout;
		
		for(int i=0;i<Msgs.length;i++)
		{
			if(!PassThruWriteMsg(Msgs[i]))
				return false;
		}
		
		// Reset only after every message succeeds, so the next call starts from its own Timeout.
		WriteMsgTimeout=0;
		
		return true;
	}
	
	/**
	 * Sends one message, either as a single frame (20 data bytes or fewer) or as numbered frames,
	 * then waits until VehicleRxMsgBuffer grows past its size from before the final send.
	 */
	private boolean PassThruWriteMsg(PASSTHRU_MSG Msg)
	{
		byte[] reqCmd;
		int sizeBefore=0;
		// The 10 bytes of flags, timestamp and length count toward the amount to send, since the
		// first frame carries them ahead of the data.
		int SizeToWrite=Msg.Data.length+10;
		int index=0;
		int frameNo=0;
		
		if(Msg.Data.length>20)
		{
			// Long message: first frame, continuation frames, then a closing frame
			int MsgType=1;
			
			while(true)
			{
				// Each frame carries at most 30 bytes of its share.
				int MaxDataSize=SizeToWrite;
				if(SizeToWrite>30)
					MaxDataSize=30;
				
				int checksum=0;
				
				switch (MsgType) 
				{
				case 1:
					
					// Frame 1 holds the header fields and 20 data bytes; e.g. 50 data bytes give
					// 60 to send, 30 here and 30 left.
					reqCmd=new byte[MaxDataSize+6];
					reqCmd[0]=(byte)Global.STX;
					reqCmd[1]=(byte)Global.PASSTHRUWRITEMSGS;
					reqCmd[2]=(byte)(MaxDataSize+2);
					reqCmd[3]=(byte)Msg.ProtocolID;
					reqCmd[4]=(byte)0x01;
					reqCmd[5]=(byte)(Msg.TxFlags>>24);
					reqCmd[6]=(byte)(Msg.TxFlags>>16);
					reqCmd[7]=(byte)(Msg.TxFlags>>8);
					reqCmd[8]=(byte)Msg.TxFlags;
					reqCmd[9]=(byte)(Msg.Timestamp>>24);
					reqCmd[10]=(byte)(Msg.Timestamp>>16);
					reqCmd[11]=(byte)(Msg.Timestamp>>8);
					reqCmd[12]=(byte)Msg.Timestamp;
					reqCmd[13]=(byte)(Msg.Data.length>>8);
					reqCmd[14]=(byte)Msg.Data.length;
					for(int i=0;i<MaxDataSize-10;i++)
						{
							reqCmd[15+i]=Msg.Data[i];
							index++;
						}
					for(int i=0;i<reqCmd.length-1;i++)
						checksum=checksum+reqCmd[i];
					reqCmd[reqCmd.length-1]=(byte)(checksum);
					
					CydeliaJ2534.RxBytes.clear();
					callback.SendRawData(reqCmd);
					
					// Continuation frames number upward from 2, and the closing frame reports the
					// last number used.
					frameNo=1;
					SizeToWrite=SizeToWrite-MaxDataSize;
					
					if(SizeToWrite>0)
						MsgType=2;
					else
						MsgType=3;
					
					break;
					
				case 2:
					
					// Continuation frames carry raw data from index onward; for the 50-byte
					// example, frame 2 takes bytes 20 to 49 and leaves 0, so the closing frame
					// follows.
					reqCmd=new byte[MaxDataSize+6];
					reqCmd[0]=(byte)Global.STX;
					reqCmd[1]=(byte)Global.PASSTHRUWRITEMSGS;
					reqCmd[2]=(byte)(MaxDataSize+2);
					reqCmd[3]=(byte)Msg.ProtocolID;
					frameNo++;
					reqCmd[4]=(byte)frameNo;
					for(int i=0;i<MaxDataSize;i++)
						reqCmd[5+i]=Msg.Data[i+index];
					index=index+MaxDataSize;
					for(int i=0;i<reqCmd.length-1;i++)
						checksum=checksum+reqCmd[i];
					reqCmd[reqCmd.length-1]=(byte)(checksum);
					
					CydeliaJ2534.RxBytes.clear();
					callback.SendRawData(reqCmd);
					
					SizeToWrite=SizeToWrite-MaxDataSize;
					
					if(SizeToWrite>0)
						MsgType=2;
					else
						MsgType=3;
					
					break;

				case 3:
					
					// The closing frame uses index 255 and carries the last frame number, 2 in the
					// 50-byte example; only this frame waits for anything.
					reqCmd=new byte[7];
					reqCmd[0]=(byte)Global.STX;
					reqCmd[1]=(byte)Global.PASSTHRUWRITEMSGS;
					reqCmd[2]=3;
					reqCmd[3]=(byte)Msg.ProtocolID;
					reqCmd[4]=(byte)255;
					reqCmd[5]=(byte)frameNo;
					
					for(int i=0;i<reqCmd.length-1;i++)
						checksum=checksum+reqCmd[i];
					reqCmd[6]=(byte) checksum;
					
					CydeliaJ2534.RxBytes.clear();
					
					// The buffer size is taken before sending so that only an entry added after
					// this point ends the wait.
					sizeBefore=CydeliaJ2534.VehicleRxMsgBuffer.size();
					callback.SendRawData(reqCmd);
					
					synchronized (CydeliaJ2534.VehicleRxMsgBuffer) 
					{
						try 
						{
							while(CydeliaJ2534.VehicleRxMsgBuffer.size()<=sizeBefore)  
							{
								// On this path -1 does not skip the wait: it counts down past zero
								// and waits until an entry arrives.
								if(WriteMsgTimeout==0)
									CydeliaJ2534.VehicleRxMsgBuffer.wait();
								else
								{
									CydeliaJ2534.VehicleRxMsgBuffer.wait(1);
									WriteMsgTimeout--;
									if(WriteMsgTimeout==0)
									{
										ErrorCode=Global.ERR_TIMEOUT;
										return false;
									}
								}
							}
						} catch (Exception e) 
						{
						}
					}

					return true;
				}
			}
		}

		// Single frame: 15 header bytes, the data and the checksum, with frame index 0.
		reqCmd=new byte[Msg.Data.length+16];
		reqCmd[0]=(byte)Global.STX;
		reqCmd[1]=(byte)Global.PASSTHRUWRITEMSGS;
		reqCmd[2]=(byte)(Msg.Data.length+12);
		reqCmd[3]=(byte)Msg.ProtocolID;
		reqCmd[4]=(byte)0x00;
		reqCmd[5]=(byte)(Msg.TxFlags>>24);
		reqCmd[6]=(byte)(Msg.TxFlags>>16);
		reqCmd[7]=(byte)(Msg.TxFlags>>8);
		reqCmd[8]=(byte)Msg.TxFlags;
		reqCmd[9]=(byte)(Msg.Timestamp>>24);
		reqCmd[10]=(byte)(Msg.Timestamp>>16);
		reqCmd[11]=(byte)(Msg.Timestamp>>8);
		reqCmd[12]=(byte)Msg.Timestamp;
		reqCmd[13]=(byte)(Msg.Data.length>>8);
		reqCmd[14]=(byte)Msg.Data.length;
		for(int i=0;i<Msg.Data.length;i++)
			reqCmd[15+i]=Msg.Data[i];
		int checksum=0;
		for(int i=0;i<reqCmd.length-1;i++)
			checksum=checksum+reqCmd[i];
		reqCmd[reqCmd.length-1]=(byte)(checksum);
		
		CydeliaJ2534.RxBytes.clear();
		
		sizeBefore=CydeliaJ2534.VehicleRxMsgBuffer.size();

		callback.SendRawData(reqCmd);
		
		// -1 returns right after sending, without waiting for vehicle traffic.
		if(WriteMsgTimeout==-1)
			return true;
		
		synchronized (CydeliaJ2534.VehicleRxMsgBuffer) 
		{
			try 
			{
				// Success means at least one new entry reached VehicleRxMsgBuffer after the send;
				// the entry itself is left for PassThruReadMsgs.
				while(CydeliaJ2534.VehicleRxMsgBuffer.size()<=sizeBefore)  
				{
					if(WriteMsgTimeout==0)
						CydeliaJ2534.VehicleRxMsgBuffer.wait();
					else
					{
						CydeliaJ2534.VehicleRxMsgBuffer.wait(1);
						WriteMsgTimeout--;
						if(WriteMsgTimeout==0)
						{
							ErrorCode=Global.ERR_TIMEOUT;
							return false;
						}
					}
				}
			} catch (Exception e) 
			{
			}
		}
		
		return true;
	}

	/**
	 * Must run before any request, since every command sends through this callback.
	 */
	public void RegisterCallBack(MyCallback callback)
	{
		J2534.callback=callback;
	}
	
	/**
	 * Encrypts data with AES using the string's bytes in the platform default charset as the key;
	 * any failure, such as a bad key length, yields null.
	 */
	private byte[] Get_AES_encrypt(String strKey, byte[] encData)
	{
		byte[] retValue=null;
		
		try 
		{
			byte[] data = strKey.getBytes();
			SecretKeySpec AES_key = new SecretKeySpec(data, "AES");
			// ECB without padding needs input in 16-byte blocks; the 16-byte seed is exactly one
			// block, so the output is also 16 bytes.
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, AES_key);
			retValue = cipher.doFinal(encData);
		} catch (Exception e) 
		{
			return null;
		}
		
		return retValue;
	}
}
