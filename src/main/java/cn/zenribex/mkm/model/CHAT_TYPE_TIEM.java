/*
 * Lists the chat row kinds: the first eight end in SelfItem and the rest do not. Declaration order
 * fixes each ordinal.
 */
package cn.zenribex.mkm.model;

public enum CHAT_TYPE_TIEM {


    TextSelfItem,
    ImageSelfItem,
    VoiceSelfItem,
    VideoSelfItem,
    FileSelfItem,
    CardSelfItem,

    WebSelfItem,
    NoticeSelfItem,


    TextItem,
    ImageItem,
    VoiceItem,
    VideoItem,
    FileItem,
    CardItem,
    WebItem,
    GroupTipItem,
    SummaryItem,
    TitleImageItem,
    LeftImageItem,
    RightImageItem,
    BigImageItem,
    CustomListItem,


    NoticeItem,

}
