/*
 * Wraps a ranking response, holding the ranked list of entries plus the mine_rank object, both
 * filled by Gson and exposed read-only.
 */
package cn.zenribex.clzg.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * 排行榜
 */
public class RankReulst {
    private List<RankModel> list;
    @SerializedName("mine_rank")
    private MineRank mineRank;

    public List<RankModel> getList() {
        return list;
    }

    public MineRank getMineRank() {
        return mineRank;
    }
}
