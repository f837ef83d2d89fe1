/*
 * The first call comes one period after start, not at once. The flags are volatile, so setters
 * called from other threads are seen by the next wake-up, and an interrupt during sleep ends the
 * thread.
 */
package cn.lanlarex.businessbase.utils;

/**
 * Calls the listener every period ms on its own (daemon) thread: setStop(true) pauses the calls,
 * setLoop(false) ends the thread.
 */
public class TimerThreads extends Thread {
    private final int period;
    private final LoopListener listener;
    private volatile boolean loop = true;
    private volatile boolean stop;

    public interface LoopListener {
        void loopListener(TimerThreads timerThreads);
    }

    public TimerThreads(int period, LoopListener listener) {
        this.period = period;
        this.listener = listener;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (loop) {
            try {
                Thread.sleep(period);
            } catch (InterruptedException e) {
                return;
            }
            // loop is checked again after the sleep, so setLoop(false) during a sleep stops the
            // pending call; stop only skips calls.
            if (loop && !stop && listener != null) {
                listener.loopListener(this);
            }
        }
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
