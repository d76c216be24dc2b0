/*
 * Receives datagrams into the owner's shared packet and passes each one's data and length to the
 * owner. This repeats until the owner's running flag is cleared, and it keeps going past receive
 * errors.
 */
package app.net;

final class ReceiverThread extends Thread
{
    private ChannelPeer owner;

    private ReceiverThread(final ChannelPeer channelPeer)
    {
        super();
        this.owner = channelPeer;
        // The flag is set while the thread is being built, so it is already true before the thread
        // is started.
        channelPeer.receiverStarted = true;
    }

    ReceiverThread(ChannelPeer channelPeer, byte ignored)
    {
        this(channelPeer);
    }

    @Override
    public final void run()
    {
        while (owner.running)
        {
            try
            {
                // The length must be reset on every pass because each receive shrinks it to the
                // last datagram's size.
                owner.packet.setLength(1500);

                if (owner.useAlternateSocket)
                {
                    owner.alternateSocket.receive(owner.packet);
                } else
                {
                    owner.socket.receive(owner.packet);
                }

                owner.handlePacket(owner.packet.getData(), owner.packet.getLength());
            } catch (Exception e)
            {
                // Errors caused by closing or interrupting the socket are expected and not reported
                String text = e.toString();
                // Whether or not the error is printed, the loop continues and rechecks running.
                if ((text.indexOf("closed") == -1) && (text.indexOf("system call was cancelled") == -1) && (text.indexOf("Interrupted system call") == -1) && (text.indexOf("setsockopt failed: ENODEV") == -1) && (text.indexOf("socket argument is not a valid") == -1))
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
