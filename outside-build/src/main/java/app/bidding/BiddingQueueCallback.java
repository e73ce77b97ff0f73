/*
 * Wraps each bidding outcome in one b_2 object and adds it to the shared blocking queue, so
 * whichever thread reads that queue gets the result in call order. Every object is built from
 * bidding.a, bidding.b and d_2.a(utils).
 */
package app.bidding;

import com.ironsource.d.b_2;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.ironsource.mediationsdk.utils.d_2;

import java.util.Map;
import java.util.concurrent.BlockingQueue;

public final class BiddingQueueCallback implements BiddingDataCallback {
  public BlockingQueue<b_2> queue;
  public com.ironsource.mediationsdk.bidding.a_2 bidding;
  public d_2 utils;
  
  public BiddingQueueCallback(com.ironsource.mediationsdk.bidding.a_2 bidding, d_2 utils, BlockingQueue<b_2> queue){
    this.bidding = bidding;
    this.utils = utils;
    this.queue = queue;
  }

  @Override
  public final void onFailure(String errorMsg) {
      b_2 biddingResponse;
      // The map slot is null and the message slot holds the error, the reverse of onSuccess.
      biddingResponse = new b_2(bidding.a, bidding.b, null, d_2.a(utils), errorMsg);
      // add throws IllegalStateException on a full bounded queue rather than waiting for space.
      queue.add(biddingResponse);
  }

  @Override
  public final void onSuccess(Map<String, Object> dataMap) {
    b_2 biddingResponse;
    biddingResponse = new b_2(bidding.a, bidding.b, dataMap, d_2.a(utils), null);
    queue.add(biddingResponse);
  }
}
