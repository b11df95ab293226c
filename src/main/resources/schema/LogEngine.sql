-- Database LogEngine: the rows DBLogger writes
CREATE TABLE KeepLog (
    KL_TimeStamp NVARCHAR(30) NOT NULL,
    KL_Time DATETIME NOT NULL,
    KL_Class NVARCHAR(255) NOT NULL,
    KL_Type NVARCHAR(10) NOT NULL,
    Message NVARCHAR(4000)
);
