-- Database PMSPEngine: the lookup table DBUtility.main inserts into
CREATE TABLE plookup (
    gid INT NOT NULL,
    pid INT NOT NULL,
    pcode NVARCHAR(10) NOT NULL
);
