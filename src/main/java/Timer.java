/**
  * Times a job, in minutes and seconds.
  */
public class Timer
 {
   private long begin, end;
   private boolean running;

   /**
     * Starts the timer.
     */
   public void start()
    {
      begin = System.currentTimeMillis();
      running = true;
   }

   /**
     * Stops the timer.
     */
   public void stop()
    {
      end = System.currentTimeMillis();
      running = false;
   }

   /**
     * The time from start to stop, or up to now while the timer still runs.
     * @return {minutes, seconds}
     */
   public int[] getMinSec()
    {
      long s = ((running ? System.currentTimeMillis() : end) - begin) / 1000;
      return new int[] {(int) (s / 60), (int) (s % 60)};
   }
 }
