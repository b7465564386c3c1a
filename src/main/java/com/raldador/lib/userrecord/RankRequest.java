/*
 * Leaderboard query payload; the numbers are boxed into the field map and printed as decimals in
 * getData.
 */
package com.raldador.lib.userrecord;

public class RankRequest extends RecordPayload {

	public void setStartRank(long startRank) {
		put("startRank", startRank);
	}

	public void setPageSize(int pageSize) {
		put("pageSize", pageSize);
	}

	public void setOffset(int offset) {
		put("offset", offset);
	}

	public void setRankType(int rankType) {
		put("rankType", rankType);
	}
}
