/*
 * Replaces a channel's address list and keeps its connection consistent with the new list. It
 * remembers the current address, installs the new list in both the index and the channel, and, if
 * the channel is READY or CONNECTING, looks for that address in the new groups. If it is found,
 * the index points at it again. If it is missing, a ready transport is detached and closed five
 * seconds later while the channel goes IDLE, or a pending transport is shut down at once and a new
 * one is started.
 */
package transport;

import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rpc.ConnectionState;
import rpc.RpcStatus;

//Internal refresh of all data associated with the address list
public class AddressChangeTask implements Runnable
{
    public final InternalChannel transport;
    public final List addresses;

    public AddressChangeTask(InternalChannel transport, List addresses)
    {
        this.transport = transport;
        this.addresses = addresses;
    }

    public void run()
    {
        ConnectionState state = ConnectionState.READY;
        // Read before the list is swapped, because the reset below moves the index and the old
        // position would be lost.
        SocketAddress address = transport.addressIndex.getCurrentAddress();
        transport.addressIndex.addressGroups = addresses;
        transport.addressIndex.reset();
        transport.addressGroups = addresses;
        ClientTransport oldTransport = null;

        if (transport.stateInfo.state == state || transport.stateInfo.state == ConnectionState.CONNECTING)
        {
            boolean found = false;
            for (int i = 0; i < transport.addressIndex.addressGroups.size(); i++)
            {
                int index = transport.addressIndex.addressGroups.get(i).addresses.indexOf(address);
                //refresh
                if (index != -1)
                {
                    // Worked example: groups [[A, B], [C]] with current address C give groupIndex
                    // 1 and addressInGroupIndex 0, overriding the reset above.
                    transport.addressIndex.groupIndex = i;
                    transport.addressIndex.addressInGroupIndex = index;
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                //Indicates that transport transitioned to ready, but the
                // connected address is not included in the new list.
                if (transport.stateInfo.state == state)
                {
                    //keep the old transport that transitioned to ready
                    oldTransport = transport.activeTransport;
                    transport.activeTransport = null;

                    transport.addressIndex.reset();
                    // The detached transport is not shut down here; it is handed to the delayed
                    // close below.
                    InternalChannel.setState(transport, ConnectionState.IDLE);
                }
                else
                {
                    transport.pendingTransport.shutdown(RpcStatus.UNAVAILABLE.withDescription("InternalSubchannel closed pending transport due to address change"));
                    transport.pendingTransport = null;

                    transport.addressIndex.reset();
                    InternalChannel.startNewTransport(transport);
                }
            }
        }

        //Close the old transport after a delay
        if (oldTransport != null)
        {
            //close the transport that is already waiting to be closed
            if (transport.shutdownHandle != null)
            {
                // Only one delayed close is tracked, so an earlier one still waiting is closed now
                // and its timer cancelled before the slot is reused.
                transport.transportToClose.shutdown(RpcStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport early due to address change"));
                transport.shutdownHandle.cancel();
                transport.shutdownHandle = null;
                transport.transportToClose = null;
            }
            //save the old transport for later closing
            transport.transportToClose = oldTransport;
            transport.shutdownHandle = transport.syncContext.schedule(new Runnable()
            {
                public void run()
                {
                    // Reads the field when the timer fires and clears both fields before shutting
                    // down, so a later address change sees no pending close.
                    ClientTransport transport1 = transport.transportToClose;
                    transport.shutdownHandle = null;
                    transport.transportToClose = null;
                    transport1.shutdown(RpcStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                }
            }, 5, TimeUnit.SECONDS, transport.scheduledExecutor);
        }
    }
}
